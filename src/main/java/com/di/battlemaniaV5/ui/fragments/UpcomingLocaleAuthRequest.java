/*
 * GET request for UpcomingFragment that attaches a bearer Authorization header for the user in the
 * supplied UserLocalStore and an x-localization header read through the fragment's context.
 * Replies go to a TaskDispatcher and failures go to a VolleyCallbackHandler.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.TaskDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class UpcomingLocaleAuthRequest extends JsonObjectRequest {
    public final UpcomingFragment f;
    public final UserLocalStore userLocalStore;

    public UpcomingLocaleAuthRequest(UpcomingFragment f, String url, TaskDispatcher dispatcher, VolleyCallbackHandler errorHandler, UserLocalStore userLocalStore) {
        super(Method.GET, url, null, dispatcher, errorHandler);
        this.userLocalStore = userLocalStore;
        this.f = f;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // The map is rebuilt on every call, so the token reflects the store's current login rather
        // than the login at construction.
        params.put("Authorization", ApiHelper.buildAuthHeader(userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), params,
                "Content-Type", "application/json"));
        // The locale comes from the fragment's context field, which must be set when Volley builds
        // the headers.
        params.put("x-localization", LocaleHelper.getPersist(f.context));
        return params;
    }
}
