// Stand-in for a play-services-ads internal (zzd, not served; a branch of dorlera's SmsReceiver reaches it):
// there is no ads SDK state here to set up.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzd {
    public static void zza(Context context) {
    }
}
