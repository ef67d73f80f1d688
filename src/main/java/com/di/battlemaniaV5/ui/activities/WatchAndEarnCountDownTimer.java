/*
 * Ticks once a second, writing the time left as hours, minutes and seconds into the activity's
 * timer text, and recreates the activity when it runs out.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.CountDownTimer;

import java.util.Locale;

/** Shows the time left until midnight; then the screen starts again with the new day's watches. */
public final class WatchAndEarnCountDownTimer extends CountDownTimer {
    public final WatchAndEarnActivity activity;

    public WatchAndEarnCountDownTimer(WatchAndEarnActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long left) {
        // With 5,385,000 ms left, this shows 01:29:45.
        activity.timerText.setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600000, left / 60000 % 60, left / 1000 % 60));
    }

    @Override
    public void onFinish() {
        activity.recreate();
    }
}
