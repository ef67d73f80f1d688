// Stand-in for Razorpay checkout's public entry Checkout (1.6.33 is kept off the class path, see
// BaseCheckoutActivity): open starts the tree's CheckoutActivity with the options for a result, and
// handleActivityResult hands that result to the app's PaymentResultListener.
package com.razorpay;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {
    public static final int RZP_REQUEST_CODE = 62442;
    private String keyId;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) throws JSONException {
        // With no setKeyID call, keyId is null and put drops "key". Razorpay's own Checkout can
        // instead take the key from the manifest's com.razorpay.ApiKey meta-data.
        options.put("key", keyId);
        activity.startActivityForResult(new Intent(activity, CheckoutActivity.class).putExtra("OPTIONS", options.toString()), RZP_REQUEST_CODE);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, PaymentResultListener listener) {
        if (requestCode != RZP_REQUEST_CODE) return;
        JSONObject result = CheckoutPresenterImpl.parse(data == null ? null : data.getStringExtra("RESULT"));
        String paymentId = result.optString("razorpay_payment_id");
        if (resultCode == Activity.RESULT_OK && !paymentId.isEmpty()) {
            listener.onPaymentSuccess(paymentId);
        } else {
            JSONObject error = result.optJSONObject("error");
            listener.onPaymentError(error == null ? resultCode : error.optInt("code"), error == null ? "" : error.optString("description"));
        }
    }
}
