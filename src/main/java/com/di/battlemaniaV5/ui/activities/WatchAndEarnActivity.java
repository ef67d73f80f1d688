/*
 * Sets up the watch-and-earn screen and asks the server for today's watches.
 * WatchAndEarnSuccessListener then stores watchCount and watchLimit and redraws the count.
 * countdown() runs one WatchAndEarnCountDownTimer to local midnight and holds it in timer. That
 * timer is cancelled before a new one starts and when the activity is destroyed. At midnight the
 * timer recreates the activity, so onCreate fetches the new day's numbers.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Calendar;

/** Watch a rewarded ad to earn coins, up to the daily watch limit the server keeps. */
public class WatchAndEarnActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public Context context;
    public Resources resources;
    public Button rewardButton;
    public RewardedInterstitialAd rewardedAd;
    public int watchCount;
    public int watchLimit;
    public Button watchNowButton;
    public TextView countText;
    public TextView timerText;
    public CountDownTimer timer;
    public LoadingDialog loadingDialog;
    public UserLocalStore userLocalStore;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_and_earn);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        // Both fields point to the same watchnow button.
        rewardButton = watchNowButton = findViewById(R.id.watchnow);
        countText = findViewById(R.id.watchcount);
        timerText = findViewById(R.id.watchtimer);
        rewardButton.setOnClickListener(new ActivityClickListener(this, (byte) 4));
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Shown before the first request; WatchAndEarnSuccessListener dismisses it.
        loadingDialog.show();
        send("watch_earn");
    }

    /** GET watch_earn reads today's watches; GET watch_earn_reward credits one watched ad. */
    public void send(String endpoint) {
        // Both endpoints share one success listener, so the count is also redrawn after a reward.
        requestQueue.add(new WatchAndEarnRequest(this, resources.getString(R.string.api) + endpoint,
                new WatchAndEarnSuccessListener(this), new VolleyCallbackHandler((byte) 25), userLocalStore));
    }

    /** Counts down to midnight, when the day's watches start again. */
    public void countdown() {
        if (timer != null) timer.cancel();
        // The target is tomorrow at 00:00:00 local time. At 22:30:15 that is 1 h 29 min 45 s away,
        // or 5,385,000 ms. Milliseconds are not cleared, but they sit in both times and nearly
        // cancel out.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        timer = new WatchAndEarnCountDownTimer(this, midnight.getTimeInMillis() - System.currentTimeMillis()).start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the timer cannot call recreate() on a destroyed activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
