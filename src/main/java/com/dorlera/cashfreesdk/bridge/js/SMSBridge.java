/*
 * Forwards the page's showOTPUI call, with its OTP length and timeout unchanged, to the listener's
 * showOtpUI on the main thread by posting an SMSBridgeRunnable to a main-looper Handler.
 */
package com.dorlera.cashfreesdk.bridge.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * "SMSBridge": the action template asks for the OTP sheet when a bank page shows an OTP field.
 */
public class SMSBridge {
    public final SMSBridgeListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SMSBridge(SMSBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void showOTPUI(int otpLength, int timeout) {
        handler.post(new SMSBridgeRunnable(listener, otpLength, timeout));
    }
}
