/*
 * Builds the profile request with no body. With a null body, Volley's constructor without a method
 * argument sends a GET. The headers carry the bearer token, a JSON content type and an
 * x-localization value.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MyProfileAuthRequest extends JsonObjectRequest {
    public final ProfileResponseListener profileHolder;

    public MyProfileAuthRequest(ProfileResponseListener profileResponseListener, String url, androidx.browser.trusted.a listener, ErrorResponseHandler errorListener) {
        super(url, null, listener, errorListener);
        this.profileHolder = profileResponseListener;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String str_auth = "Bearer " + profileHolder.activity.userLocalStore.getLoggedInUser().getToken();
        headers.put("Authorization", str_auth);
        headers.put("Content-Type", "application/json");
        // Whatever LocaleHelper.getPersist returns for the activity's context is sent as is.
        String selected=LocaleHelper.getPersist(profileHolder.activity.context);
        headers.put("x-localization",selected);
        return headers;
    }
}
