/*
 * Sends a bodyless GET for SelectedGameActivity. Its Authorization header is built from the stored
 * user and an x-localization header from the persisted locale. Results go to CallbackDispatcher
 * and failures to LoggingErrorListener.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class SelectedGameRequest extends JsonObjectRequest {
    public final SelectedGameActivity activity;

    public SelectedGameRequest(SelectedGameActivity selectedGameActivity, String url, CallbackDispatcher listener, LoggingErrorListener errorListener) {
        super(url, null, listener, errorListener);
        this.activity = selectedGameActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // The user is read from the activity's userLocalStore every time Volley requests headers.
        CurrentUser loggedInUser = this.activity.userLocalStore.getLoggedInUser();
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
