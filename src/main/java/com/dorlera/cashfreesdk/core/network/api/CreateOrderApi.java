package com.dorlera.cashfreesdk.core.network.api;

import android.content.Context;
import android.os.Bundle;

import androidx.core.text.BaseApi;

import com.dorlera.cashfreesdk.core.network.request.RequestSender;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;

/**
 *
 * CreateOrderApi  handles all the Api 'calls' or requests related to create upi order.
 *
 */

public class CreateOrderApi extends BaseApi {
    /**
     * PaymentMode UPI/GPAY/PhonePe/Amazon
     */
    public enum PaymentMode {
        /**
         * CancelOrderApi switches on ordinal(), so adding or reordering constants changes the
         * numbers it sees.
         */
        UPI,
        GPAY,
        PHONE_PE,
        AMAZON
    }

    /**
     * Constructs a new instance of the CreateOrderApi
     *
     */
    public CreateOrderApi() {
        super(0);
    }





    /**
     * This method initiates the payment process. This method starts the flow and depending on
     * the value of the PaymentMode passed, calls the api-endpoints
     * (depending on the {environment})
     * phonepepayment/processpayment,
     * amazonpayment/processpayment,
     * checkout/post/upi-submit
     * <p>
     * This method takes in a Context object,String,PaymentMode,Bundle,
     * listener and error listener objects. These objects eventually are
     * passed to the {@link RequestSender}.
     *
     * @param context       the context used for the request
     * @param environment   Specifies the stage of the device.
     * @param paymentMode   The value from the enum PaymentMode that specifies what type of payment
     *                      is initiated
     * @param paymentData   The payment data with token, orderId and appId
     * @param listener      a listener for the request
     * @param errorListener an errorListener for the request
     *
     */
    public void createOrder(Context context, String environment, PaymentMode paymentMode, Bundle paymentData, ResponseListener listener, ErrorListener errorListener) {
        String url = baseUrl(environment);
        switch (paymentMode) {
            case PHONE_PE:
                url += (environment.equals("TEST") ? "billpay/" : "");
                url += "/phonepepayment/processpayment";
                break;
            case AMAZON:
                url += (environment.equals("TEST") ? "billpay/" : "");
                url += "/amazonpayment/processpayment";
                break;
            // UPI, GPAY and any later constant all use checkout/post/upi-submit.
            default:
                url += (environment.equals("TEST") ? "billpay/" : "");
                url += "checkout/post/upi-submit";
                break;
        }
        // The header is built from "tokenData", the same value that buildParams also sends as a
        // parameter.
        sender().send(context, url, authHeaders(paymentData.getString("tokenData")), buildParams(paymentData, paymentMode), listener, errorListener);
    }

    /**
     * This method takes in the bundle to return it in a correct {@link HashMap} format to the
     * {@link RequestSender}.
     *
     * @param bundle the bundle which contains the auth token, orderId and appId for the
     *               current request
     * @param mode   the payment mode of the current request
     * @return A containing all the details needed in the request
     */
    private HashMap<String, String> buildParams(Bundle bundle, PaymentMode mode) {
        Logger.debug("CreateOrderApi", "Order Creation params ");
        // Every field defaults to "", so none of these keys ever maps to null. Absent fields are
        // sent as empty strings, except paymentMode, which is left out when empty.
        String paymentMode = bundle.getString("paymentMode", "");
        String orderId = bundle.getString("orderId", "");
        String orderCurrency = bundle.getString("orderCurrency", "");
        String paymentModes = bundle.getString("paymentModes", "");
        String source = bundle.getString("source", "");
        String orderNote = bundle.getString("orderNote", "");
        String appId = bundle.getString("appId", "");
        String customerName = bundle.getString("customerName", "");
        String customerEmail = bundle.getString("customerEmail", "");
        String customerPhone = bundle.getString("customerPhone", "");
        String tokenData = bundle.getString("tokenData","");
        String orderAmount = bundle.getString("orderAmount","") ;
        String notifyUrl = bundle.getString("notifyUrl","");
        HashMap<String, String> hashMap = new HashMap<>();
        if (!paymentMode.isEmpty()) {
            hashMap.put("paymentMode", paymentMode);
            Logger.debug("paymentMode", paymentMode);
        }
        // Only PhonePe adds phonePeVersionCode, which is "" when absent.
        if (mode == PaymentMode.PHONE_PE) {
            hashMap.put("phonePeVersionCode", bundle.getString("phonePeVersionCode", ""));
            Logger.debug("phonePeVersionCode", bundle.getString("phonePeVersionCode", ""));
            // This is true when "tags" is missing or non-empty. A missing key still adds the
            // entry, with the text "phonepe tags :" and nothing after it.
            if (!bundle.containsKey("tags") || !bundle.getString("tags").isEmpty()) {
                hashMap.put("CreateOrderApi", "phonepe tags :" + bundle.getString("tags", ""));
                Logger.debug("CreateOrderApi", bundle.getString("tags", ""));
            }
        }

        // A HashMap keeps no order, so the order of these puts does not change the request.
        hashMap.put("orderId", orderId);
        hashMap.put("orderCurrency", orderCurrency);

        hashMap.put("source", source);
        hashMap.put("paymentModes", paymentModes);
        hashMap.put("orderNote", orderNote);
        hashMap.put("appId", appId);
        hashMap.put("tokenData", tokenData);
        hashMap.put("customerName", customerName);
        hashMap.put("customerEmail", customerEmail);
        hashMap.put("customerPhone", customerPhone);
        hashMap.put("orderAmount", orderAmount);
        hashMap.put("notifyUrl", notifyUrl);


        return hashMap;
    }
}
