/*
 * A WebView that opens an order's checkout page and runs scripts on it. loadCheckout starts the
 * template fetch and the page load together. The fetched script reaches actionTemplate through
 * ActionTemplateCallback and is injected by CheckoutWebViewClient, so a page that finishes before
 * the fetch returns runs without it.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dorlera.cashfreesdk.core.events.EventLog;
import com.dorlera.cashfreesdk.core.network.api.JsApi;

import org.json.JSONObject;

/**
 * The checkout WebView. The action template (sdk-util-js) is injected into every page; it drives
 * the native OTP and customer-id UI through the JS bridges.
 */
public class CFWebView extends WebView {
    public boolean actionTemplateAvailable;
    public String actionTemplate;
    public EventLog eventLog;

    public CFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches the action template and opens the checkout page with the order's string extras.
     */
    public void loadCheckout(Bundle extras) {
        // Without a stage extra, PROD is used. TEST adds billpay/ to the path, giving the TEST
        // base URL followed by billpay/checkout/post/submit.
        String stage = extras.getString("stage", "PROD");
        JsApi jsApi = new JsApi();
        jsApi.fetchJs(getContext(), stage, extras.getString("appId"), new ActionTemplateCallback(this, (byte) 0), new ActionTemplateCallback(this, (byte) 1));
        Uri.Builder url = Uri.parse(jsApi.baseUrl(stage) + (stage.equals("TEST") ? "billpay/" : "") + "checkout/post/submit").buildUpon();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only String extras become query parameters, stage and appId included. Values of
            // other types in the bundle are skipped.
            if (value instanceof String) {
                url.appendQueryParameter(key, (String) value);
            }
        }
        loadUrl(url.build().toString());
    }

    public void setCustomerId(String customerId, String baseUrl) {
        // JSONObject.quote turns the id into a JavaScript string literal, so quotes or backslashes
        // in it cannot break the call.
        evaluateJavascript("setCustomerId(" + JSONObject.quote(customerId) + ")", null);
    }

    public void triggerLogin(String baseUrl) {
        evaluateJavascript("triggerLogin()", null);
    }
}
