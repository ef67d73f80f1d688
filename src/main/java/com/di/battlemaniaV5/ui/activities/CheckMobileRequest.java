/*
 * A mobile-number request for MyProfileActivity. Replies go to MobileUpdateCallback, and errors go
 * to LoggingErrorListener.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends only the x-localization header, with no Authorization. The method is GET when jsonRequest
 * is null and POST otherwise.
 */
public final class CheckMobileRequest extends JsonObjectRequest {
    public final MyProfileActivity activity;

    public CheckMobileRequest(MyProfileActivity activity, String url, JSONObject jsonRequest, MobileUpdateCallback listener, LoggingErrorListener errorListener) {
        // activity.context is read in getHeaders, so it must be set before the request is sent.
        super(url, jsonRequest, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The language is read on every send, so a change applies to the next request.
        String selected=LocaleHelper.getPersist(activity.context);
        headers.put("x-localization",selected);
        return headers;
    }
}
