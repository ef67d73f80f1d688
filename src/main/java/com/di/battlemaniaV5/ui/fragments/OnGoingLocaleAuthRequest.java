/*
 * GET request for OnGoingFragment that sends a bearer Authorization header for the fragment's
 * logged-in user along with the persisted locale. Errors go to a VolleyCallbackHandler. The
 * success callback is passed in as a dispatcher object and handed to Volley as its response
 * listener.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class OnGoingLocaleAuthRequest extends JsonObjectRequest {
    public final OnGoingFragment fragment;

    public OnGoingLocaleAuthRequest(OnGoingFragment f, String url, com.cashfree.pg.image_caching.CallbackDispatcher dispatcher, VolleyCallbackHandler errorHandler) {
        // The dispatcher is cast to a raw Response.Listener, so the object passed in must
        // implement that interface or construction fails.
        super(Method.GET, url, null, (com.android.volley.Response.Listener) dispatcher, errorHandler);
        this.fragment = f;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", ApiHelper.buildAuthHeader(fragment.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), params,
                "Content-Type", "application/json"));
        // The locale header is read through the fragment's context each time headers are
        // requested.
        params.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return params;
    }
}
