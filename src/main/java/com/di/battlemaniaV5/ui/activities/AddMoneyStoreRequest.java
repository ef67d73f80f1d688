/*
 * Sends an authenticated GET for the add-money screen, passing the parsed JSON reply to one
 * listener and any failure to another. Volley builds the headers at send time, so they carry
 * whichever user and language are stored at that moment.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class AddMoneyStoreRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;

    public AddMoneyStoreRequest(AddMoneyActivity addMoneyActivity, String url, AddMoneyRetryListener response, AddMoneyRetryListener error) {
        super(Request.Method.GET, url, null, response, error);
        this.activity = addMoneyActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Replaces the activity's shared userLocalStore field on every header build, so the
        // activity holds this fresh instance afterwards.
        activity.userLocalStore = new UserLocalStore(activity.getApplicationContext());
        headers.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
