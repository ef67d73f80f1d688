package com.dorlera.cashfreesdk.core.network.api;

import android.content.Context;

import androidx.core.text.BaseApi;

/**
 * JsApi handles all the Api 'calls' or requests mostly when the web view is opened.
 */

public class JsApi extends BaseApi {
    /**
     * Constructs a new instance of the JsApi
     *
     */
    public JsApi() {
        super(0);
    }

    /**
     * This method calls the api-endpoint "sdk-util-js" to fetch the JavaScript
     * for the given appId.
     *
     * @param context       the context used for the request
     * @param stage         Specifies the stage of the device.
     * @param appId         The AppId for the specific app
     * @param listener      a listener for the request
     * @param errorListener an errorListener for the request
     *
     */
    public void fetchJs(Context context, String stage, String appId, ResponseListener listener, ErrorListener errorListener) {
        String url = baseUrl(stage) + (stage.equals("TEST") ? "billpay/" : "") + "sdk-util-js?version=1.4.9.5&appId=" + appId;
        // Uses fetch with no params or headers, unlike the send calls of the other APIs.
        sender().fetch(context, url, listener, errorListener);
    }
}
