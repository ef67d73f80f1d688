/*
 * A POST for the add-money payment flow. AddMoneyResponseListener takes the answer and
 * AddMoneyRetryListener takes errors. Each send adds an authorization header built from the stored
 * user, plus an x-localization header taken from the activity.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The body is non-null, so this is a POST.
 */
public final class GatewayResponseRequest extends JsonObjectRequest {
    /**
     * The activity gives access to both userLocalStore and localeContext when the headers are
     * built.
     */
    public final AddMoneyActivity activity;

    public GatewayResponseRequest(AddMoneyActivity addMoneyActivity, String url, JSONObject body, AddMoneyResponseListener listener, AddMoneyRetryListener errorListener) {
        super(url, body, listener, errorListener);
        this.activity = addMoneyActivity;
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on each call, so headers from one attempt never carry over to the
        // next.
        HashMap hashMap = new HashMap();
        CurrentUser loggedInUser = this.activity.userLocalStore.getLoggedInUser();
        // The stored user is read when Volley sends the request, so the current login is used
        // rather than the one at construction.
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        // Here the locale comes from the activity's localeContext field.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localeContext));
        return hashMap;
    }
}
