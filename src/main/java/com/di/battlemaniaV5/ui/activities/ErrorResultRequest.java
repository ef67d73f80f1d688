/*
 * A JSON object request for the selected-contest screen. One SelectedContestListener type receives
 * both the answer and the error. Each send carries a bearer token and a JSON content type.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * With no explicit method, Volley sends GET when jsonRequest is null and POST otherwise.
 */
public final class ErrorResultRequest extends JsonObjectRequest {
    /**
     * The activity is kept so the token can be read from its userLocalStore whenever Volley builds
     * the headers.
     */
    public final SelectedMyContestActivity activity;

    public ErrorResultRequest(SelectedMyContestActivity activity, String url, JSONObject jsonRequest, SelectedContestListener listener, SelectedContestListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read from userLocalStore every time headers are built, so a re-sent request
        // uses the current login.
        String token = "Bearer " + activity.userLocalStore.getLoggedInUser().getToken();
        headers.put("Authorization", token);
        // The explicit JSON content type goes with the JSON body that JsonObjectRequest sends.
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
