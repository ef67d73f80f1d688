/*
 * Sends a bodyless request, and so a GET, for MyReferralsActivity. Its headers hold a bearer token
 * for the stored user and the locale persisted for the activity's localized context. Responses go
 * to TaskDispatcher and failures to LoggingErrorListener.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MyReferralsRequest extends JsonObjectRequest {
    public final MyReferralsActivity activity;

    public MyReferralsRequest(MyReferralsActivity myReferralsActivity, String url, TaskDispatcher listener, LoggingErrorListener errorListener) {
        super(url, null, listener, errorListener);
        this.activity = myReferralsActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // The current user is taken from the activity's UserLocalStore each time headers are
        // built.
        CurrentUser loggedInUser = this.activity.userLocalStore.getLoggedInUser();
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
