/*
 * Runs a 60-second countdown on the OTP screen, showing the seconds left once a second and then
 * turning the resend text back into a clickable control.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.CountDownTimer;

import com.di.battlemaniaV5.R;

public final class ResendCountDownTimer extends CountDownTimer {

    public final OtpVerifyActivity activity;

    public ResendCountDownTimer(OtpVerifyActivity verifyActivity) {
        super(60000, 1000);
        activity = verifyActivity;
    }

    @Override
    public void onTick(long timer) {
        // Integer division drops the fraction, so 42,700 ms left shows "42".
        activity.resendText.setText(String.valueOf(timer / 1000));
    }

    @Override
    public void onFinish() {
        activity.resendText.setText(activity.resources.getString(R.string.resend));
        activity.resendText.setClickable(true);
        activity.resendText.setEnabled(true);
    }
}
