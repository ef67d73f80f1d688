/*
 * Once started, counts down 60 seconds in one-second ticks on MainActivity's resend text, then
 * turns the text back into a clickable resend label.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.CountDownTimer;

import com.di.battlemaniaV5.R;

public final class ResendOtpTimer extends CountDownTimer {
    public final MainActivity activity;

    public ResendOtpTimer(MainActivity mainActivity) {
        super(60000, 1000);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish() {
        activity.resendOtpText.setText(activity.localizedContext.getString(R.string.resend));
        activity.resendOtpText.setClickable(true);
        activity.resendOtpText.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 42,700 ms left shows 42.
        activity.resendOtpText.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
