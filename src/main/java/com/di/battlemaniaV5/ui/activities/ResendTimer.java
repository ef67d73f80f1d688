/*
 * Counts down the forgot-password resend control for FpOtpVerificationActivity. For 60 seconds
 * after start() it shows the remaining seconds in resendText. It then restores the localized
 * resend label and makes the view tappable again.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.CountDownTimer;

import com.di.battlemaniaV5.R;

public final class ResendTimer extends CountDownTimer {
    public final FpOtpVerificationActivity activity;

    public ResendTimer(FpOtpVerificationActivity fpOtpVerificationActivity) {
        super(60000L, 1000L);
        this.activity = fpOtpVerificationActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        FpOtpVerificationActivity fpOtpVerificationActivity = this.activity;
        fpOtpVerificationActivity.resendText.setText(fpOtpVerificationActivity.localizedResources.getString(R.string.resend));
        fpOtpVerificationActivity.resendText.setClickable(true);
        fpOtpVerificationActivity.resendText.setEnabled(true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millies) {
        // Integer division truncates, so for example 59400 ms left shows 59.
        activity.resendText.setText(String.valueOf(millies / 1000));
    }
}
