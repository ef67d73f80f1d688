/*
 * Builds a JSON POST for the chat screen, with an Authorization header built from the logged-in
 * user in the activity's userLocalStore.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LudoChatRequest extends JsonObjectRequest {
    public final LudoChatActivity activity;

    public LudoChatRequest(LudoChatActivity activity, String url, JSONObject jsonRequest, androidx.fragment.app.a successListener, androidx.browser.trusted.a errorListener) {
        super(com.android.volley.Request.Method.POST, url, jsonRequest, successListener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read on each send. If getLoggedInUser or getToken yields null, the header
        // text is built from that value.
        String token = "Bearer " + activity.userLocalStore.getLoggedInUser().getToken();
        headers.put("Authorization", token);
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
