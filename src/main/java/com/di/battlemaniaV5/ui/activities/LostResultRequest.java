/*
 * Sends a JSON request for SelectedMyContestActivity, adding a bearer token and a JSON content
 * type at send time.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LostResultRequest extends JsonObjectRequest {
    public final SelectedMyContestActivity activity;

    public LostResultRequest(SelectedMyContestActivity activity, String url, JSONObject jsonRequest, SelectedContestListener response, SelectedContestListener error) {
        super(url, jsonRequest, response, error);
        this.activity = activity;
    }

    /**
     * Volley asks for headers when it sends, so the logged-in user is read then. The helper also
     * receives the map and the Content-Type pair.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The helper runs before put, so if it writes Authorization into the map itself, its
        // returned value replaces that entry.
        headers.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        return headers;
    }
}
