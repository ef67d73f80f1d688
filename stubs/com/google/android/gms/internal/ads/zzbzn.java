// Stand-in for a play-services-ads internal (zzbzn, not served; a branch of dorlera's SmsReceiver reaches it):
// there is no ads SDK state here to refresh.
package com.google.android.gms.internal.ads;

public final class zzbzn {
    public static void zzi() {
    }
}
