/*
 * Fetches ResultLudoFragment's result list with headers built on every call from the logged-in
 * user, and passes the map itself to ApiHelper so the helper can add to it.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Authorized JSON request. With a null body, Volley sends it as a GET.
 */
public final class ResultLudoRequest extends JsonObjectRequest {

    /**
     * Read only when headers are built, so the token reflects the user logged in at send time.
     */
    public final UserLocalStore userStore;

    public ResultLudoRequest(String callingUrl, CallbackDispatcher listener, VolleyCallbackHandler errorListener,
                            UserLocalStore userStore) {
        super(callingUrl, null, listener, errorListener);
        this.userStore = userStore;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Unlike PlayLocaleAuthRequest, no x-localization header is added, so this list is not
        // tied to the app's locale.
        params.put("Authorization", ApiHelper.buildAuthHeader(userStore.getLoggedInUser(), new StringBuilder("Bearer "), params, "Content-Type", "application/json"));
        return params;
    }
}
