// Stand-in for PayU CheckoutPro's entry PayUCheckoutPro (not served): asks the app for the payment hash,
// then, being billing, answers unpaid through the listener's onPaymentFailure, unless a test called
// answerNextPaid(): then PayU's record holds the transaction as paid and onPaymentSuccess is called.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.base.models.PayUPaymentParams;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

import server.Gateways;

public final class PayUCheckoutPro {
    private static final String HASH_NAME = "payment_related_details_for_mobile_sdk";
    private static boolean nextPaid;

    public static synchronized void answerNextPaid() {
        nextPaid = true;
    }

    public static synchronized void open(Activity activity, PayUPaymentParams params, PayUCheckoutProListener listener) {
        boolean paid = nextPaid;
        nextPaid = false;
        HashMap<String, String> request = new HashMap<>();
        request.put("hashName", HASH_NAME);
        request.put("hashString", params.getKey() + "|" + HASH_NAME + "|default|");
        listener.generateHash(request, hashes -> new Handler(Looper.getMainLooper()).post(() -> {
            String hash = hashes.get(HASH_NAME);
            boolean ok = paid && hash != null && !hash.isEmpty();
            String response = "{\"txnid\":\"" + params.getTransactionId() + "\",\"status\":\"" + (ok ? "success" : "failure") + "\"}";
            if (ok) {
                Gateways.paid("payu", params.getTransactionId());
                listener.onPaymentSuccess(response);
            } else {
                listener.onPaymentFailure(response);
            }
        }));
    }
}
