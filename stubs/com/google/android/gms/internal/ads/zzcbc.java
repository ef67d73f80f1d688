// Stand-in for a play-services-ads internal listener (zzcbc, not served): told the new width and height.
package com.google.android.gms.internal.ads;

public interface zzcbc {
    void zzj(int width, int height);
}
