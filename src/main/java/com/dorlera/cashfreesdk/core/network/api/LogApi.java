package com.dorlera.cashfreesdk.core.network.api;

import android.content.Context;

import androidx.core.text.BaseApi;

import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;

/**
 * LogApi handles all the Api 'calls' or requests related to logging data.
 */

public class LogApi extends BaseApi {
    /**
     * Constructs a new instance of the LogApi
     *
     */
    public LogApi(){
        super(0);
    }

    /**
     * Performs a api call to to send logs about pages loaded,
     * buttons clicked, and overall status of the app.
     * This method calls the api-endpoint "{stage}sdk-util-log"
     *
     * @param context the context used for the request
     * @param stage Specifies the stage of the device.
     * @param params The data that wants to be sent to the server
     * @param listener a listener for the request
     * @param errorListener an errorListener for the request
     *
     */
    public void sendLog(Context context, String stage, HashMap<String, String> params, ResponseListener listener, ErrorListener errorListener) {
        // For stage "TEST" the path becomes "billpay/sdk-util-log?". Other stages get
        // "sdk-util-log?" right after baseUrl(stage). The params are passed to send separately from the
        // URL.
        String url = baseUrl(stage) + (stage.equals("TEST") ? "billpay/" : "") + "sdk-util-log?";
        Logger.debug("CFAnalyticsApi", url);
        // The header map stays empty, so this request is sent without header entries.
        HashMap header = new HashMap();
        sender().send(context, url, header, params, listener, errorListener);
    }
}
