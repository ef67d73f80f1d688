package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public class WatchAndEarnActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public Context context;
    public Resources resources;
    public Button rewardButton;
    public RewardedInterstitialAd rewardedAd;
    public int watchCount;
    public int watchLimit;
    public Button watchNowButton;

    public void countdown() {
    }
}
