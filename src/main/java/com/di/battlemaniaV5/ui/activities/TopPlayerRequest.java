/*
 * Sends an explicit GET for TopPlayerActivity with a bearer token and a locale header. A new
 * UserLocalStore on the application context loads the user each time headers are built.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class TopPlayerRequest extends JsonObjectRequest {
    public final TopPlayerActivity activity;

    public TopPlayerRequest(TopPlayerActivity topPlayerActivity, String url, CallbackDispatcher listener, VolleyCallbackHandler volleyCallbackHandler) {
        // Errors go to a VolleyCallbackHandler rather than a LoggingErrorListener.
        super(Method.GET, url, null, listener, volleyCallbackHandler);
        this.activity = topPlayerActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        CurrentUser loggedInUser = new UserLocalStore(this.activity.getApplicationContext()).getLoggedInUser();
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        // The locale comes from the activity's localizedContext via LocaleHelper.getPersist.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
