// Stand-in for Cashfree PG core's GooglePlayIntegrityHandler (not served; a and b are its R8-renamed
// task callbacks): the payment starts with the integrity token, or without one when fetching it failed.
package com.cashfree.pg.core.hidden.payment.handler;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class GooglePlayIntegrityHandler {
    private final BasePaymentHandler.InitiatePaymentListener listener;

    public GooglePlayIntegrityHandler(BasePaymentHandler.InitiatePaymentListener listener) {
        this.listener = listener;
    }

    public static void a(BasePaymentHandler.InitiatePaymentListener listener, IntegrityTokenResponse response) {
        listener.initiatePayment(response.token());
    }

    public static void b(GooglePlayIntegrityHandler handler, Exception exception) {
        handler.listener.initiatePayment(null);
    }
}
