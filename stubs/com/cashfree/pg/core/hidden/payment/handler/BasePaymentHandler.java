// Stand-in for Cashfree PG core's BasePaymentHandler (not served): only its listener type.
package com.cashfree.pg.core.hidden.payment.handler;

public abstract class BasePaymentHandler {
    public interface InitiatePaymentListener {
        void initiatePayment(String integrityToken);
    }
}
