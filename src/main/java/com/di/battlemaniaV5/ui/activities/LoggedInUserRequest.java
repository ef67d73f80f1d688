/*
 * Builds a JSON POST whose headers carry the stored user's bearer token and a JSON content type.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LoggedInUserRequest extends JsonObjectRequest {
    public final UserLocalStore store;

    public LoggedInUserRequest(String url, JSONObject jsonRequest, androidx.browser.trusted.a successListener, ErrorResponseHandler errorListener, UserLocalStore store) {
        super(com.android.volley.Request.Method.POST, url, jsonRequest, successListener, errorListener);
        this.store = store;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Volley reads these headers when it sends the request rather than when it is built, so a
        // re-queued copy uses whatever token the store holds at send time.
        String str_auth = "Bearer " + store.getLoggedInUser().getToken();
        headers.put("Authorization", str_auth);
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
