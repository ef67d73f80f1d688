/*
 * Holds the listener and the result map captured on the JavaScript thread, so that run can hand
 * the map over unchanged.
 */
package com.dorlera.cashfreesdk.bridge.js;

import java.util.Map;

/**
 * Passes the checkout page's result to its listener on the main thread.
 */
public final class PaymentJSRunnable implements Runnable {
    public final PaymentJSListener listener;
    public final Map<String, String> response;

    public PaymentJSRunnable(PaymentJSListener listener, Map<String, String> response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        listener.onPaymentResponse(response);
    }
}
