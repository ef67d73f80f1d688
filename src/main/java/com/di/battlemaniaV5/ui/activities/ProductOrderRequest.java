/*
 * Builds the product order request with no body, which Volley sends as a GET. The headers carry
 * the logged-in user's bearer token and a JSON content type.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

public final class ProductOrderRequest extends JsonObjectRequest {
    public final ProductOrderActivity activity;

    public ProductOrderRequest(ProductOrderActivity activity, String url, androidx.browser.trusted.a callback, LoggingErrorListener errorListener) {
        super(url, null, callback, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token comes from the activity's userLocalStore each time the headers are requested.
        String str_auth = "Bearer " + activity.userLocalStore.getLoggedInUser().getToken();
        headers.put("Authorization", str_auth);
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
