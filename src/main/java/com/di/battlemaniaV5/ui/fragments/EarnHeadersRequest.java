/*
 * Earn-screen request built with Volley's constructor that takes no method, so with a null body it
 * is sent as GET. Headers come from the fragment's own user store and persisted locale, read each
 * time Volley builds them.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class EarnHeadersRequest extends JsonObjectRequest {
    public final EarnFragment fragment;

    public EarnHeadersRequest(EarnFragment fragment , String url , EarnResponseListener currencyResponse, VolleyCallbackHandler volleyCallback)
    {
        // No store is passed in, so getHeaders depends on fragment.userLocalStore being set.
        super(url , null,currencyResponse,volleyCallback);
        this.fragment = fragment;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        headers.put("Authorization", ApiHelper.buildAuthHeader(fragment.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return headers;
    }
}
