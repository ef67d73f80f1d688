/*
 * Builds a GET request with no body for the app-update check, sending the reply to the given
 * listener and errors to the given handler.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class AppUpdateRequest extends JsonObjectRequest {
    public final AppUpdateActivity activity;

    public AppUpdateRequest(AppUpdateActivity appUpdateActivity, String url, AppUpdateListener myWalletListener, androidx.fragment.app.a errorResponseHandler) {
        super(Request.Method.GET, url, null, myWalletListener, errorResponseHandler);
        this.activity = appUpdateActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("x-localization", LocaleHelper.getPersist(activity.localizedContext));

        return headers;
    }

}
