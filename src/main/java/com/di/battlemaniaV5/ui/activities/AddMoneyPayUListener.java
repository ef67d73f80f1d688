/*
 * Connects PayU CheckoutPro callbacks to AddMoneyActivity. generateHash answers the SDK's hash
 * requests, and both payment outcomes send the same server check, keyed by the transaction id
 * given at construction.
 */
package com.di.battlemaniaV5.ui.activities;

import com.di.battlemaniaV5.utils.HashGenerationUtils;
import com.payu.base.listeners.PayUHashGenerationListener;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

/** PayU CheckoutPro: the hash it asks for is made with the merchant salt, and both answers go to the server. */
public final class AddMoneyPayUListener implements PayUCheckoutProListener {
    public final AddMoneyActivity activity;
    public final String transactionId;

    public AddMoneyPayUListener(AddMoneyActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public void onPaymentSuccess(Object response) {
        // The request is kept in verifyRequest because AddMoneyRetryListener type 3 re-queues that
        // field on a timeout. Its body uses the activity's orderId as it stands when the callback
        // fires.
        activity.verifyRequest = activity.verify("payu_response", AddMoneyActivity.body("order_id", activity.orderId, "transaction_id", transactionId), transactionId, (byte) 3, (byte) 3, false);
    }

    @Override
    public void onPaymentFailure(Object response) {
        // A failure goes down the same path, so the server receives the same order and transaction
        // ids whatever the outcome.
        onPaymentSuccess(response);
    }

    @Override
    public void generateHash(HashMap<String, String> map, PayUHashGenerationListener listener) {
        // If the hash cannot be made, the exception is only printed and the SDK still gets a map,
        // then empty, so onHashGenerated is always called.
        HashMap<String, String> hashes = new HashMap<>();
        try {
            hashes.put(map.get("hashName"), HashGenerationUtils.INSTANCE.generateHashFromSDK(map.get("hashString"), activity.payuSalt, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onHashGenerated(hashes);
    }
}
