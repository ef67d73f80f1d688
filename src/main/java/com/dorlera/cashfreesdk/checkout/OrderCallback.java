/*
 * One class serves as both response and error listener for the create and cancel requests, and
 * callbackType picks its branch: 0 and 1 end a cancel as CANCELLED, 2 turns an error into a FAILED
 * result, and every other value handles the create-order answer. Each branch first dismisses the
 * activity's current progress dialog, so a dialog must already be shown when the request is sent.
 */
package com.dorlera.cashfreesdk.checkout;

import com.dorlera.cashfreesdk.core.network.api.ErrorListener;
import com.dorlera.cashfreesdk.core.network.api.ResponseListener;
import com.dorlera.cashfreesdk.utils.Logger;

import org.json.JSONObject;

public final class OrderCallback implements ResponseListener, ErrorListener {
    /**
     * Fixed at construction; values other than 0, 1 and 2, such as the 3 used for paymentCallback,
     * reach the default branch.
     */
    public final byte callbackType;
    public final BasePaymentActivity activity;

    public OrderCallback(BasePaymentActivity activity, byte type) {
        callbackType = type;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        switch (callbackType) {
            case 0:
                // Only type 0 logs the response body.
                Logger.debug(activity.tag, response);
                activity.progressDialog.dismiss();
                activity.onProcessError();
                break;
            case 1:
                activity.progressDialog.dismiss();
                activity.onProcessError();
                break;
            case 2:
                activity.progressDialog.dismiss();
                activity.stopVerification();
                activity.onPaymentFailed("Unable to process request.", false);
                break;
            default:
                // The response carries the session token, so its body is not logged.
                Logger.debug(activity.tag, "Order Create Resp received");
                activity.progressDialog.dismiss();
                try {
                    JSONObject orderResp = new JSONObject(response);
                    // A status of OK means the order was created; a missing key makes get throw
                    // JSONException, which the catch below turns into a FAILED result.
                    if (orderResp.get("status").equals("OK")) {
                        Logger.debug(activity.tag, "Order created successfully");
                        // Stored in the shared extras, which the later verify and cancel requests
                        // receive.
                        activity.extras.putString("transactionId", orderResp.getString("transactionId"));
                        activity.extras.putString("token", orderResp.getString("jwtToken"));
                        // An exception thrown by the subclass's onOrderCreated is caught below and
                        // also ends as a FAILED result.
                        activity.onOrderCreated(orderResp);
                        break;
                    } else {
                        Logger.debug(activity.tag, "Order creation failed");
                        // Any status other than OK finishes as FAILED with the server's message.
                        activity.onPaymentFailed(orderResp.getString("message"), false);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.onPaymentFailed("Unable to process this request", false);
                    break;
                }
        }
    }
}
