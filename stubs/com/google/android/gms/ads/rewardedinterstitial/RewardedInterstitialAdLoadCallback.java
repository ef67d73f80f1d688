// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (not served).
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd ad) {
    }
}
