/*
 * A JSON request for the add-money flow that sends the logged-in user's Bearer token, a JSON
 * Content-Type and the saved language. As JsonObjectRequest decides, the method is POST when
 * jsonRequest is non-null and GET when it is null.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BearerAuthAddMoneyRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;

    public BearerAuthAddMoneyRequest(AddMoneyActivity activity, String url, JSONObject jsonRequest, AddMoneyListener response, AddMoneyRetryListener error) {
        super(url, jsonRequest, response, error);
        this.activity = activity;
    }

    /**
     * Headers are built at send time from the user currently logged in.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // buildAuthHeader also puts Content-Type into this map while building the token text, so
        // the map ends with three entries. getLoggedInUser must return a user, or the getToken
        // call fails.
        headers.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // Carries the language persisted by LocaleHelper in x-localization.
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
