package com.di.battlemaniaV5.ui.activities;

public class RewardedAdLoadCallback {
    private final WatchAndEarnActivity target;

    public RewardedAdLoadCallback(WatchAndEarnActivity target) {
        this.target = target;
    }
}
