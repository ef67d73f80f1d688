package com.dorlera.cashfreesdk.core.network.api;

import android.content.Context;
import android.os.Bundle;

import androidx.core.text.BaseApi;

import com.dorlera.cashfreesdk.core.network.request.RequestSender;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;

/**
 * CancelOrderApi  handles all the Api 'calls' or requests related to dropped user process.
 */

public class CancelOrderApi extends BaseApi {
    /**
     * Constructs a new instance of the CancelOrderApi
     *
     */
    public CancelOrderApi() {
        super(0);
    }


    /**
     * Reports a dropped user to the endpoint "upi/droppedUserStatus".
     * <p>
     * This method takes in a Context object,String,PaymentMode,Bundle,
     * listener and error listener objects. These objects eventually are
     * passed to the {@link RequestSender}.
     *
     * @param context       the context used for the request
     * @param stage         Specifies the stage of the device.
     * @param paymentMode   The value from the enum PaymentMode that specifies what type of payment
     *                      is initiated
     * @param bundle        The payment data that gives us token, orderId, transactionId and
     *                      appId
     * @param listener      a listener for the request
     * @param errorListener an errorListener for the request
     */

    public void cancelOrder(Context context, String stage, CreateOrderApi.PaymentMode paymentMode, Bundle bundle, ResponseListener listener, ErrorListener errorListener) {
        String url = baseUrl(stage);
        // Every payment mode falls to the default case, so all modes report to the same endpoint.
        switch (paymentMode.ordinal()) {
            default:
                // For stage "TEST" this gives baseUrl("TEST") + "billpay/upi/droppedUserStatus"; other
                // stages have no "billpay/" segment.
                url += (stage.equals("TEST") ? "billpay/" : "");
                url += "upi/droppedUserStatus";
                break;
        }
        Logger.debug("CancelOrderApi", "Verify Request Header : ");
        // The header value is read from the "token" entry, so bundle must not be null.
        sender().send(context, url, authHeaders(bundle.getString("token")), buildParams(bundle), listener, errorListener);
    }

    /**
     * This method takes in the bundle to return it in a correct {@link HashMap} format to the
     * {@link RequestSender}.
     *
     * @param bundle the bundle which contains the token, transactionId, orderId and appId for the
     *               current request
     * @return A containing all the details needed in the request
     */
    private HashMap<String, String> buildParams(
            Bundle bundle) {

        Logger.debug("CancelOrderApi", "Order Cancellation API params");
        HashMap<String, String> hashMap = new HashMap<>();

        // getString without a default returns null for a missing key, and that null is put into
        // the map unchanged.
        String orderId = bundle.getString("orderId");
        String appId = bundle.getString("appId");
        String transactionId = bundle.getString("transactionId");

        hashMap.put("orderId", orderId);
        // These debug lines write the order, app and transaction identifiers to the log.
        Logger.debug("CancelOrderApi", "orderId" + orderId);
        hashMap.put("appId", appId);
        Logger.debug("CancelOrderApi", "appId" + appId);
        hashMap.put("transactionId", transactionId);
        Logger.debug("CancelOrderApi", "transactionId" + transactionId);

        return hashMap;
    }


}
