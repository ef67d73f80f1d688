/*
 * Sends the watch-and-earn screen's GET request and reports to the given success listener and
 * error handler.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET request with no body. It carries bearer auth and locale headers.
 */
public final class WatchAndEarnRequest extends JsonObjectRequest {
    public final UserLocalStore userLocalStore;
    public final WatchAndEarnActivity activity;

    /**
     * The store and activity are kept only for getHeaders, which reads them each time Volley asks
     * for headers.
     */
    public WatchAndEarnRequest(WatchAndEarnActivity watchAndEarnActivity, String str, WatchAndEarnSuccessListener watchAndEarnSuccessListener, VolleyCallbackHandler volleyCallbackHandler, UserLocalStore userLocalStore) {
        super(Method.GET, str, null, watchAndEarnSuccessListener, volleyCallbackHandler);
        this.userLocalStore = userLocalStore;
        this.activity = watchAndEarnActivity;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        HashMap map = new HashMap<>();
        map.put("Authorization", ApiHelper.buildAuthHeader(this.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), map, "Content-Type", "application/json"));
        // The locale is read from the activity's context field, so that field must be set before
        // the request is sent.
        map.put("x-localization", LocaleHelper.getPersist(this.activity.context));
        return map;
    }
}
