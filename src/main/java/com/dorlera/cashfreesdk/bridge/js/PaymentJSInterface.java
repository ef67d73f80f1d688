/*
 * Turns the checkout page's JSON result into a string map and delivers it to the listener on the
 * main thread, through a PaymentJSRunnable posted to a main-looper Handler.
 */
package com.dorlera.cashfreesdk.bridge.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "PaymentJSInterface" of the checkout page. Page calls arrive on the WebView's JS thread and are
 * passed on on the main thread.
 */
public class PaymentJSInterface {
    public final PaymentJSListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PaymentJSInterface(PaymentJSListener listener) {
        this.listener = listener;
    }

    /**
     * The page's result, a JSON object (orderId, txStatus, txMsg, referenceId, ...).
     */
    @JavascriptInterface
    public void onResponse(String response) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(response);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString coerces non-string values, so {"txStatus":"SUCCESS","orderAmount":10}
                // gives txStatus=SUCCESS and orderAmount=10 as text.
                map.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            // A malformed response is only logged. The map, whether empty or holding the keys read
            // before the failure, is still posted, so the listener is called either way.
            Logger.error("PaymentJSInterface", "Invalid payment response");
        }
        handler.post(new PaymentJSRunnable(listener, map));
    }
}
