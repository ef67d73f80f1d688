// Stand-in for Google Mobile Ads' LoadAdError (not served): why an ad could not be loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
