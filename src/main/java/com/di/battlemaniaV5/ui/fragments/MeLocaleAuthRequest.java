/*
 * Body-less GET request for MeFragment that sends a bearer Authorization header and the app's
 * stored locale. Responses go to a MeProfileListener and errors go to a VolleyCallbackHandler.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MeLocaleAuthRequest extends JsonObjectRequest {
    public final MeFragment fragment;

    public MeLocaleAuthRequest(MeFragment fragment, String url, MeProfileListener profileListener, VolleyCallbackHandler error) {
        super(url, null, profileListener, error);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", ApiHelper.buildAuthHeader(fragment.userLocalStore.getLoggedInUser(),
                new StringBuilder("Bearer "), params, "Content-Type", "application/json"));
        // The locale comes from LocaleHelper.getPersist through the fragment's context, so that
        // context has to be usable when headers are built.
        params.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return params;
    }
}
