package com.dorlera.cashfreesdk.core.network.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.core.text.BaseApi;

import com.dorlera.cashfreesdk.core.network.request.RequestSender;

import java.util.HashMap;

/**
 * VerifyOrderApi  handles all the Api 'calls' or requests related to verify order.
 */

public class VerifyOrderApi extends BaseApi {
    /**
     * Constructs a new instance of the VerifyOrderApi
     *
     */
    public VerifyOrderApi(){
        super(0);
    }


    /**
     * This method verifies the payment process. This method initiates a call to the
     * backend to check if the payment has been processed or not depending on
     * the value of the PaymentMode passed. Different paymentModes call different endpoints,
     * they are:
     * (STAGE).phonepepayment/checkstatus
     * (STAGE).amazonpayment/checkstatus
     * (STAGE).upi/checkStatusPayRequest
     * <p>
     * This method takes in a Context object,String,PaymentMode,Bundle,
     * listener and error listener objects. These objects eventually are
     * passed to the {@link RequestSender}.
     *
     * @param context       the context used for the request
     * @param stage         Specifies the stage of the device.
     * @param paymentMode   The value from the enum PaymentMode that specifies what type of payment
     *                      is initiated
     * @param bundle        The payment data that gives us token, orderId, transactionId and appId
     * @param listener      a listener for the request
     * @param errorListener an errorListener for the request
     *
     */

    public void verifyOrder(Context context, String stage, CreateOrderApi.PaymentMode paymentMode, Bundle bundle, ResponseListener listener, ErrorListener errorListener) {
        String url = baseUrl(stage);
        // UPI and GPAY take the default branch.
        switch (paymentMode) {
            case PHONE_PE:
                // For stage "TEST" this gives baseUrl("TEST") + "billpay/phonepepayment/checkstatus";
                // other stages drop the "billpay/" segment.
                url += (stage.equals("TEST") ? "billpay/" : "") + "phonepepayment/checkstatus";
                break;
            case AMAZON:
                url += (stage.equals("TEST") ? "billpay/" : "") + "amazonpayment/checkstatus";
                break;
            default:
                url += (stage.equals("TEST") ? "billpay/" : "") + "upi/checkStatusPayRequest";
                break;
        }
        // The header value comes from "token", not "tokenData", so callers must supply that key.
        sender().send(context, url, authHeaders(bundle.getString("token")), buildParams(bundle, paymentMode), listener, errorListener);
    }

    /**
     * This method takes in the bundle to return it in a correct {@link HashMap} format to the
     * {@link RequestSender}.
     *
     * @param bundle the bundle which contains the token, transactionId, orderId and appId for the
     *               current request
     * @return A containing all the details needed in the request
     */
    private HashMap<String, String> buildParams(Bundle bundle, CreateOrderApi.PaymentMode paymentMode) {
        // These lines go through android.util.Log directly rather than Logger.
        Log.d("VerifyOrderApi", "Payment verification params");

        HashMap<String, String> hashMap = new HashMap<>();
        // Missing keys give null, and null values are put into the map unchanged.
        String orderId = bundle.getString("orderId");
        String appId = bundle.getString("appId");
        String transactionId = bundle.getString("transactionId");
        hashMap.put("orderId", orderId);
        Log.d("VerifyOrderApi", "orderId" + orderId);

        hashMap.put("appId", appId);
        Log.d("VerifyOrderApi", "appId" + appId);

        hashMap.put("transactionId", transactionId);
        Log.d("VerifyOrderApi", "transactionId" + transactionId);

        // Only Amazon checks send paymentCode; every other mode leaves the key out.
        if (paymentMode == CreateOrderApi.PaymentMode.AMAZON) {
            String paymentCode = bundle.getString("paymentCode");
            hashMap.put("paymentCode", paymentCode);
            Log.d("VerifyOrderApi", "paymentCode" + paymentCode);
        }


        return hashMap;
    }
}
