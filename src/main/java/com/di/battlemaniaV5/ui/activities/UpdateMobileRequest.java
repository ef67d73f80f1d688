/*
 * Sends a JSON body to the given url for MyProfileActivity. The reply goes to MobileUpdateCallback
 * and a failure goes to LoggingErrorListener.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This is a POST. It adds only the locale header and no
 * Authorization.
 */
public final class UpdateMobileRequest extends JsonObjectRequest {
    public final MyProfileActivity activity;

    public UpdateMobileRequest(MyProfileActivity myProfileActivity, String url, JSONObject body, MobileUpdateCallback listener, LoggingErrorListener errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.activity = myProfileActivity;
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on every call, so the locale is read when Volley asks for headers,
        // not when the request is built.
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
