// Stand-in for a play-services-ads internal view (zzcbb, not served; dorlera's CallbackRunnable casts its target
// to it): holds the size listener n.
package com.google.android.gms.internal.ads;

public class zzcbb {
    public zzcbc n;
}
