/*
 * Play-screen request using Volley's method-less constructor, which sends a GET when the body is
 * null. Its headers are built from the fragment's user store and persisted locale each time Volley
 * needs them.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class PlayHeadersRequest extends JsonObjectRequest {
    public final PlayFragment fragment;

    public PlayHeadersRequest(PlayFragment fragment , String url , PlayResponseListener responseListener, VolleyCallbackHandler handler)
    {
        // Only the fragment is kept, and getHeaders reaches its userLocalStore and context, so
        // both must be set by the time the request is sent.
        super(url , null,responseListener, handler);
        this.fragment = fragment;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();

        // the helper also puts the Content-Type header into headers
        String key = ApiHelper.buildAuthHeader(fragment.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json");
        headers.put("Authorization",key);
        headers.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return headers;
    }
}
