/*
 * Handles a loaded rewarded interstitial ad for WatchAndEarnActivity. It stores the ad on the
 * activity, attaches WatchAndEarnAdCallback for the full-screen events, and shows the ad at once
 * with itself as the reward listener. When the reward is earned, the local watch count rises
 * before the server is told through send.
 */
package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/** Shows the loaded ad; its reward is counted at once and credited on the server. */
public class RewardedAdLoadCallback extends RewardedInterstitialAdLoadCallback implements OnUserEarnedRewardListener {
    private final WatchAndEarnActivity activity;

    public RewardedAdLoadCallback(WatchAndEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        activity.rewardedAd = ad;
        ad.setFullScreenContentCallback(new WatchAndEarnAdCallback(activity));
        ad.show(activity, this);
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        // The count goes up before the request is made, so it rises even if the server call then
        // fails.
        activity.watchCount++;
        activity.send("watch_earn_reward");
    }
}
