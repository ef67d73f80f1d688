/*
 * Verification POST for the add-money flow. The activity is reached through the callback passed
 * in. Headers are built when Volley sends, combining an Authorization value from ApiHelper with
 * the saved language.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** POST of a Paystack reference to the server for verification. */
public final class PaystackVerifyRequest extends JsonObjectRequest {
    private final PaystackCallback callback;

    public PaystackVerifyRequest(PaystackCallback callback, String url, JSONObject body, com.cashfree.pg.image_caching.CallbackDispatcher listener, androidx.browser.trusted.a errorListener) {
        super(Method.POST, url, body, (com.android.volley.Response.Listener) listener, errorListener);
        this.callback = callback;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        AddMoneyActivity activity = callback.activity;
        // The map, the content-type pair and a "Bearer " builder are all handed to
        // ApiHelper.buildAuthHeader. Its return value is then stored as Authorization, replacing
        // any value already under that key.
        headers.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // The language comes from the add-money activity's localized context at send time.
        headers.put("x-localization", LocaleHelper.getPersist(activity.localizedContext));
        return headers;
    }
}
