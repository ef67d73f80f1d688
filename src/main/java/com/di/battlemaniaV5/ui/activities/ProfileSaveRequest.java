/*
 * Saves the profile for MyProfileActivity as a Volley JSON request, with ProfileUpdateCallback
 * taking the answer and ErrorResponseHandler the failure. Its headers carry the logged-in member's
 * bearer token.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ProfileSaveRequest extends JsonObjectRequest {
    private final MyProfileActivity activity;
    public ProfileSaveRequest(MyProfileActivity a,String url, JSONObject o, ProfileUpdateCallback callback, ErrorResponseHandler handler)
    {
        // Volley sends POST when o is non-null and GET when it is null.
        super(url,o,callback,handler);
        activity=a;
    }
    @Override
    public final Map<String,String> getHeaders()
    {Map<String, String> headers = new HashMap<>();
        // The user is read from the store when Volley asks for headers, so the token sent is
        // whichever one is stored at that moment, not when the request was built.
        CurrentUser user = activity.userLocalStore.getLoggedInUser();
        // Unlike the other requests, this one sends no x-localization header.
        headers.put("Authorization","Bearer "+user.getToken());
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
