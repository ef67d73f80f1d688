package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This is a POST, since Volley method 1 is POST. It adds only the locale header and no
 * Authorization.
 */
public final class MyProfileRequest3 extends JsonObjectRequest {
    public final MyProfileActivity activity;

    public MyProfileRequest3(MyProfileActivity myProfileActivity, String url, JSONObject body, MobileUpdateCallback listener, SelectPositionSuccessListener errorListener) {
        super(1, url, body, listener, errorListener);
        this.activity = myProfileActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
