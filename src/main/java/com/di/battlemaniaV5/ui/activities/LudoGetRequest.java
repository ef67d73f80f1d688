/*
 * Builds a Volley JSON GET for LudoActivity that sends no body and reports to the two
 * ApiResponseCallback objects. Each time Volley asks for headers, getHeaders reads the logged-in
 * member through a newly made UserLocalStore and stores that store back on the activity. It then
 * fills Authorization from the member and x-localization from LocaleHelper.getPersist on the
 * activity's context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a bearer token and the persisted locale.
 */
public final class LudoGetRequest extends JsonObjectRequest {
    public final LudoActivity ludoActivity;

    public LudoGetRequest(LudoActivity ludoActivity, String url, ApiResponseCallback successListener, ApiResponseCallback errorListener) {
        super(Request.Method.GET, url, null, successListener, errorListener);
        this.ludoActivity = ludoActivity;
    }

    @Override
    public final Map getHeaders() {
        // The map is new on every call, so nothing carries over from an earlier build. It goes
        // into buildAuthHeader with the Content-Type pair before the Authorization entry is put.
        HashMap headers = new HashMap();
        // This replaces the activity's userLocalStore on every header build, so the activity holds
        // the newest instance afterwards.
        ludoActivity.userLocalStore = new UserLocalStore(ludoActivity.getApplicationContext());
        CurrentUser user = ludoActivity.userLocalStore.getLoggedInUser();
        headers.put("Authorization", ApiHelper.buildAuthHeader(user, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(ludoActivity.context));
        return headers;
    }
}
