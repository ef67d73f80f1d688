// Stand-in for Cashfree PG's CFPaymentGatewayService (drop-in checkout, not served). Billing: doPayment
// answers unpaid (onPaymentFailure on the main thread) unless a test called answerNextPaid(): then
// Cashfree's record holds the order as paid and onPaymentVerify is called.
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

public final class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();
    private CFCheckoutResponseCallback checkoutCallback;
    private boolean nextPaid;

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback checkoutCallback) {
        this.checkoutCallback = checkoutCallback;
    }

    public synchronized void answerNextPaid() {
        nextPaid = true;
    }

    public synchronized void doPayment(Context context, CFDropCheckoutPayment payment) {
        CFCheckoutResponseCallback callback = checkoutCallback;
        String orderId = payment.getSession().getOrderId();
        boolean answerPaid = nextPaid;
        nextPaid = false;
        if (answerPaid) server.Gateways.paid("cashfree", orderId);
        // No checkout screen opens here: the result is posted to the main thread at once, while
        // Cashfree's SDK calls back only after its own checkout screen closes.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answerPaid) {
                callback.onPaymentVerify(orderId);
            } else {
                callback.onPaymentFailure(new CFErrorResponse("Payment not completed"), orderId);
            }
        });
    }
}
