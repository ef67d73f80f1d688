// Stand-in for Google Mobile Ads' RewardedInterstitialAd (not served): load() hands a loaded ad to the
// callback; show() reports it shown, grants its reward (1 "reward") and reports it dismissed, all on the main
// thread. Like the real ad, one ad shows once; a second show() fails to show.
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

public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback callback) {
        RewardedInterstitialAd ad = new RewardedInterstitialAd() {
            private FullScreenContentCallback contentCallback;
            private boolean shown;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                contentCallback = callback;
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                boolean again = shown;
                shown = true;
                FullScreenContentCallback content = contentCallback != null ? contentCallback : new FullScreenContentCallback() {};
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (again) {
                        content.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                        return;
                    }
                    content.onAdShowedFullScreenContent();
                    listener.onUserEarnedReward(new RewardItem() {
                        @Override
                        public int getAmount() {
                            return 1;
                        }

                        @Override
                        public String getType() {
                            return "reward";
                        }
                    });
                    content.onAdDismissedFullScreenContent();
                });
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
