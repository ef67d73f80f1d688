/*
 * A Volley JSON request for SelectedMyContestActivity whose authorization header is built from the
 * logged-in user's token at send time.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WonResultRequest extends JsonObjectRequest {
    public final SelectedMyContestActivity activity;

    /**
     * One SelectedContestListener is expected for the reply and another for the error.
     */
    public WonResultRequest(SelectedMyContestActivity activity, String url, JSONObject jsonRequest, SelectedContestListener response, SelectedContestListener error) {
        // A null jsonRequest makes this a GET; any other makes it a POST.
        super(url, jsonRequest, response, error);
        this.activity = activity;
    }

    /**
     * Built when Volley sends the request, so the token belongs to whoever is logged in then. The
     * map and the Content-Type pair also go to the helper.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // Unlike the withdraw requests, no x-localization header is added.
        return headers;
    }
}
