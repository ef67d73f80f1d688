package com.dorlera.cashfreesdk.bridge.js;

/**
 * Passes an SMSBridge page call to its listener on the main thread; kind is the call.
 */
public final class SMSBridgeRunnable implements Runnable {
    public final SMSBridgeListener listener;
    public final int otpLength;
    public final int timeout;
    public final byte kind;

    public SMSBridgeRunnable(SMSBridgeListener listener, int otpLength, int timeout, byte kind) {
        this.listener = listener;
        this.otpLength = otpLength;
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                listener.showOtpUI(otpLength, timeout);
                break;
            default:
                listener.hideActionUI();
        }
    }
}
