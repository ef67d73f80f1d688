/*
 * Sends Razorpay checkout results to the server as a GatewayResponseRequest. Replies go to
 * AddMoneyResponseListener, and timeouts go to AddMoneyRetryListener type 6.
 */
package com.di.battlemaniaV5.ui.activities;

import com.di.battlemaniaV5.R;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

/** Razorpay checkout's outcome, paid or not, goes to the server's razorpay_response. */
public final class AddMoneyRazorpayListener implements PaymentResultListener {
    public final AddMoneyActivity activity;

    public AddMoneyRazorpayListener(AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        JSONObject body = AddMoneyActivity.body("id", razorpayPaymentID, "order_id", activity.orderId, "receipt", activity.receipt);
        // The request is stored in addMoneyRequest so that retry type 6 can re-add the same
        // object. AddMoneyResponseListener gets the same body that was sent.
        activity.addMoneyRequest = new GatewayResponseRequest(activity, activity.resources.getString(R.string.api) + "razorpay_response", body,
                new AddMoneyResponseListener(activity, body, (byte) 0), new AddMoneyRetryListener(activity, (byte) 6));
        activity.send(activity.addMoneyRequest);
    }

    @Override
    public void onPaymentError(int code, String response) {
        // An error sends the same request, with the order id in the id field where a payment id
        // goes on success.
        onPaymentSuccess(activity.orderId);
    }
}
