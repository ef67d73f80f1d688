package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class RewardedAdLoadCallback extends RewardedInterstitialAdLoadCallback {
    private final WatchAndEarnActivity target;

    public RewardedAdLoadCallback(WatchAndEarnActivity target) {
        this.target = target;
    }
}
