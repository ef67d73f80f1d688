/*
 * Fetches data for SelectedLanguageActivity. The only header is x-localization, read through
 * LocaleHelper.getPersist from the activity's localizedContext when Volley builds headers.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * This is an explicit GET. Only the locale header is sent and no
 * user credentials.
 */
public final class SelectedLanguageRequest extends JsonObjectRequest {
    public final SelectedLanguageActivity activity;

    public SelectedLanguageRequest(SelectedLanguageActivity selectedLanguageActivity, String url, CallbackDispatcher listener, LoggingErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
        this.activity = selectedLanguageActivity;
    }

    @Override
    public final Map getHeaders() {
        // This code adds no Content-Type or Authorization entry, only the locale.
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
