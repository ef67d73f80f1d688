/*
 * Holds the two integers from the page call so that run, on the main thread, can pass them to
 * showOtpUI.
 */
package com.dorlera.cashfreesdk.bridge.js;

/**
 * Passes an SMSBridge page call to its listener on the main thread.
 */
public final class SMSBridgeRunnable implements Runnable {
    public final SMSBridgeListener listener;
    public final int otpLength;
    public final int timeout;

    public SMSBridgeRunnable(SMSBridgeListener listener, int otpLength, int timeout) {
        this.listener = listener;
        this.otpLength = otpLength;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        listener.showOtpUI(otpLength, timeout);
    }
}
