/*
 * Volley JSON request with no body, so Volley sends it as GET. It passes the reply to a
 * CallbackDispatcher and errors to a VolleyCallbackHandler, and it attaches a bearer Authorization
 * header taken from the supplied UserLocalStore.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class BearerAuthRequest extends JsonObjectRequest {
    public final UserLocalStore userStore;

    public BearerAuthRequest(String url, CallbackDispatcher listener, VolleyCallbackHandler errorHandler, UserLocalStore userStore) {
        super(url, null, listener, errorHandler);
        this.userStore = userStore;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The header is built when Volley asks for it, not at construction, so a later login or
        // logout changes what is sent.
        headers.put("Authorization", ApiHelper.buildAuthHeader(userStore.getLoggedInUser(),
                new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        return headers;
    }
}
