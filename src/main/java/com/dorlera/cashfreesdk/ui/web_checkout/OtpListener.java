/*
 * Receives the OTP code to submit. OtpSubmitTimer calls it when its countdown ends.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

public interface OtpListener {
    void submitOtp(String code);
}
