package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MyProfileRequest2 extends JsonObjectRequest {
    private final MyProfileActivity activity;
    public MyProfileRequest2(MyProfileActivity a,String url, JSONObject o, ProfileUpdateCallback callback, ErrorResponseHandler handler)
    {
        // Volley sends POST when o is non-null and GET when it is null.
        super(url,o,callback,handler);
        activity=a;
    }
    @Override
    public final Map<String,String> getHeaders()
    {Map<String, String> headers = new HashMap<>();
        CurrentUser user = activity.userLocalStore.getLoggedInUser();
        String auth =Base64.encodeToString((user.getMemberid()+":"+user.getPassword()).getBytes(),Base64.NO_WRAP);
        // Unlike the other requests, this one sends no x-localization header.
        headers.put("Authorization","Bearer "+user.getToken());
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
