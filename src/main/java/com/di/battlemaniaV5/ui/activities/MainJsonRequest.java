/*
 * Sends a JSON-object request for MainActivity with the same x-localization header as
 * MainHeaderRequest. No method is given, so Volley's JsonObjectRequest uses POST when the body is
 * non-null and GET when it is null.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MainJsonRequest extends JsonObjectRequest {
    public final MainActivity activity;

    public MainJsonRequest(MainActivity mainActivity, String str, JSONObject jsonObject, LoginResponseListener listener, ErrorResponseHandler errorHandler) {
        super(str, jsonObject, listener, errorHandler);
        this.activity = mainActivity;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
