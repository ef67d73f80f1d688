/*
 * Ticks once a second over the given number of milliseconds.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.os.CountDownTimer;

import com.dorlera.cashfreesdk.R;

/**
 * Counts down after the OTP was read and then submits it, unless the sheet was dismissed.
 */
public final class OtpSubmitTimer extends CountDownTimer {
    public final OtpBottomSheet sheet;

    public OtpSubmitTimer(OtpBottomSheet sheet, int millis) {
        super(millis, 1000);
        this.sheet = sheet;
    }

    @Override
    public void onTick(long millisLeft) {
        // The count shown rounds up: with 2400 ms left it shows 3, so the notice never reads 0
        // while time remains.
        sheet.notifView.setText(sheet.getString(R.string.cf_otp_submitting, (int) (millisLeft / 1000) + 1));
    }

    @Override
    public void onFinish() {
        // otpCode is read at finish time, and submission is skipped whenever the sheet's timedOut
        // flag is set.
        if (!sheet.timedOut) {
            sheet.listener.submitOtp(sheet.otpCode);
        }
    }
}
