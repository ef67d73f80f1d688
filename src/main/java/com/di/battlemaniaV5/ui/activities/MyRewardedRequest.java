/*
 * Sends a GET, since the body is null, for MyRewardedActivity. It carries the logged-in user's
 * bearer token and an x-localization header. Success is handled by TaskDispatcher and errors by
 * LoggingErrorListener, as given by the caller.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MyRewardedRequest extends JsonObjectRequest {
    public final MyRewardedActivity activity;

    public MyRewardedRequest(MyRewardedActivity myRewardedActivity, String url, TaskDispatcher listener, LoggingErrorListener errorListener) {
        super(url, null, listener, errorListener);
        this.activity = myRewardedActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        CurrentUser loggedInUser = this.activity.userLocalStore.getLoggedInUser();
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        // The locale comes from the activity's localizedContext through LocaleHelper.getPersist.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
