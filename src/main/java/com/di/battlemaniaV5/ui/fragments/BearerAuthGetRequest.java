/*
 * Volley GET request with a null body that sends a bearer Authorization header for the user held
 * in the given UserLocalStore. Replies go to the CallbackDispatcher and failures go to the
 * VolleyCallbackHandler.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class BearerAuthGetRequest extends JsonObjectRequest {
    public final UserLocalStore userStore;

    public BearerAuthGetRequest(String url, CallbackDispatcher jsonDispatcher, VolleyCallbackHandler errorListener,
                         UserLocalStore userStore) {
        super(url, null, jsonDispatcher, errorListener);
        this.userStore = userStore;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The map is rebuilt on every call, so the token belongs to whoever is logged in when
        // Volley sends the request. buildAuthHeader also receives the map and a Content-Type,
        // application/json pair.
        headers.put("Authorization", ApiHelper.buildAuthHeader(userStore.getLoggedInUser(), new StringBuilder("Bearer "), headers,
                "Content-Type", "application/json"));
        return headers;
    }
}
