/*
 * Implemented by whatever shows the OTP sheet. SMSBridgeRunnable calls it on the main thread.
 */
package com.dorlera.cashfreesdk.bridge.js;

public interface SMSBridgeListener {
    void showOtpUI(int otpLength, int timeout);
}
