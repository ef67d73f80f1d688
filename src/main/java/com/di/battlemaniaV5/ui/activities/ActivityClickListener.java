/*
 * Routes a click to one of several activities, picked by a byte code fixed at construction. Each
 * branch casts the held activity to the type that code expects. It then either goes back, opens
 * the wallet screen, or starts loading a rewarded interstitial ad. The code and the activity type
 * must match; a mismatch throws ClassCastException only when the view is clicked, not when the
 * listener is built.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 TopPlayer back, 1 and 2 wallet from a transaction result, 3 Tron back, 4
     * rewarded ad load, 5 wallet from withdraw, and any other value bep20Activity back.
     */
    public final byte action;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity appCompatActivity, byte action) {
        this.action = action;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatActivity appCompatActivity = this.activity;
        switch (action) {
            case 0:
                TopPlayerActivity topPlayerActivity = (TopPlayerActivity) appCompatActivity;
                topPlayerActivity.onBackPressed();
                return;
            case 1:
                TransactionFailActivity transactionFailActivity = (TransactionFailActivity) appCompatActivity;
                transactionFailActivity.startActivity(new Intent(transactionFailActivity.getApplicationContext(), MyWalletActivity.class));
                return;
            case 2:
                TransactionSuccessActivity transactionSuccessActivity = (TransactionSuccessActivity) appCompatActivity;
                transactionSuccessActivity.startActivity(new Intent(transactionSuccessActivity.getApplicationContext(), MyWalletActivity.class));
                return;
            case 3:
                TronActivity tronActivity = (TronActivity) appCompatActivity;
                tronActivity.onBackPressed();
                return;
            case 4:
                WatchAndEarnActivity watchAndEarnActivity = (WatchAndEarnActivity) appCompatActivity;
                // The old ad is dropped and the button is disabled with a wait label before
                // loading, so another tap cannot start a second load; the outcome goes to
                // RewardedAdLoadCallback.
                watchAndEarnActivity.rewardedAd = null;
                watchAndEarnActivity.rewardButton.setText(watchAndEarnActivity.resources.getString(R.string.please_wait));
                watchAndEarnActivity.rewardButton.setEnabled(false);
                if (watchAndEarnActivity.rewardedAd == null) {
                    AdRequest build = new AdRequest.Builder().build();
                    // The ad unit id comes from the admob_reward string resource.
                    RewardedInterstitialAd.load(watchAndEarnActivity, watchAndEarnActivity.resources.getString(R.string.admob_reward), build, new RewardedAdLoadCallback(watchAndEarnActivity));
                    return;
                }
                return;
            case 5:
                WithdrawMoneyActivity withdrawMoneyActivity = (WithdrawMoneyActivity) appCompatActivity;
                Intent intent = new Intent(withdrawMoneyActivity.getApplicationContext(), MyWalletActivity.class);
                // Only this wallet branch passes extra N as the string "2"; branches 1 and 2 open
                // the wallet with no extras.
                intent.putExtra("N", "2");
                withdrawMoneyActivity.startActivity(intent);
                return;
            default:
                // Every action value above 5, and any negative byte, ends here.
                bep20Activity bep20activity = (bep20Activity) appCompatActivity;
                bep20activity.onBackPressed();
                return;
        }
    }
}
