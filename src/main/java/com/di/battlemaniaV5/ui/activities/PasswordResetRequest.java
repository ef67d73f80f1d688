/*
 * POSTs the given JSON body. Its headers are built at send time from the profile activity's user
 * store, so the token is whatever is stored when Volley asks for headers, not when the request was
 * created.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** POST of the password change (submit=reset) with the member's Bearer token. */
public final class PasswordResetRequest extends JsonObjectRequest {
    private final MyProfileActivity activity;

    public PasswordResetRequest(MyProfileActivity activity, String url, JSONObject body, MobileUpdateCallback listener, ErrorResponseHandler errorListener) {
        super(Method.POST, url, body, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        CurrentUser user = activity.userLocalStore.getLoggedInUser();
        headers.put("Authorization", "Bearer " + user.getToken());
        headers.put("Content-Type", "application/json");
        // Only the auth and content-type headers are set; this request adds no x-localization
        // header.
        return headers;
    }
}
