/*
 * Runs the one-minute cooldown of MyProfileActivity's resend view, writing the seconds left into
 * it on every tick and restoring the resend label when time is up. Nothing here disables the view;
 * it is only made clickable and enabled again in onFinish, and counting begins only once start()
 * is called.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.CountDownTimer;

import com.di.battlemaniaV5.R;

public final class ProfileResendOtpTimer extends CountDownTimer {
    public final MyProfileActivity activity;

    public ProfileResendOtpTimer(MyProfileActivity myProfileActivity) {
        // Counts down 60 seconds and ticks once per second.
        super(60000, 1000);
        this.activity = myProfileActivity;
    }

    @Override
    public final void onFinish() {
        // On finish the label returns to resend and the view becomes clickable and enabled again.
        this.activity.resendView.setText(this.activity.localeResources.getString(R.string.resend));
        this.activity.resendView.setClickable(true);
        this.activity.resendView.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Shows whole seconds left, cut down: 42500 ms shows 42.
        this.activity.resendView.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
