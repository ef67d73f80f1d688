/*
 * Builds an authenticated GET request whose JSON reply goes to a PlayResponseListener and whose
 * errors go to a VolleyCallbackHandler. Headers are assembled when Volley asks for them, from the
 * stored logged-in user and a fixed locale.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class DefaultLocaleRequest extends JsonObjectRequest {
    public final UserLocalStore store;

    public DefaultLocaleRequest(String url , PlayResponseListener listener , VolleyCallbackHandler volleyCallback , UserLocalStore store)
    {
        super(Method.GET, url,null, listener, volleyCallback);
        this.store = store;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        String key = ApiHelper.buildAuthHeader(store.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json");
        headers.put("Authorization",key);
        // The locale is fixed to English here, unlike the sibling requests, which read the
        // persisted locale.
        headers.put("x-localization", "en");
        return headers;
    }
}
