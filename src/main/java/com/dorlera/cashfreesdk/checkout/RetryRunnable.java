/*
 * When run, calls verifyPayment on the activity held by the given VerificationCallback, so the
 * call can be posted or delayed as a Runnable.
 */
package com.dorlera.cashfreesdk.checkout;

public final class RetryRunnable implements Runnable {
    public final VerificationCallback callback;

    public RetryRunnable(VerificationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.verifyPayment();
    }
}
