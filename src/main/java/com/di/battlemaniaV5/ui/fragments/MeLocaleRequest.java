/*
 * Explicit GET request for MeFragment that sends only an x-localization header and no
 * Authorization. A MeProfileListener receives both the response and the error.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MeLocaleRequest extends JsonObjectRequest {
    public final MeFragment fragment;

    public MeLocaleRequest(MeFragment fragment, String url, MeProfileListener profileListener, MeProfileListener error) {
        super(Method.GET, url, null, profileListener, error);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // The persisted locale is read through the fragment's context on each send.
        params.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return params;
    }
}
