// Stand-in for Google Mobile Ads' RewardedInterstitialAd (not served): load() hands a loaded ad to the
// callback; show() reports it shown, grants its reward and reports it dismissed, all on the main thread.
// Like the real ad, one ad shows once; a second show() fails to show.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                contentCallback.onAdFailedToShowFullScreenContent(new AdError());
                return;
            }
            contentCallback.onAdShowedFullScreenContent();
            listener.onUserEarnedReward(new RewardItem() {});
            contentCallback.onAdDismissedFullScreenContent();
        });
    }
}
