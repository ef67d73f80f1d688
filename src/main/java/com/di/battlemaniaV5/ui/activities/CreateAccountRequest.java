package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CreateAccountRequest extends JsonObjectRequest {
    private final CreateNewAccount activity;
    public CreateAccountRequest(CreateNewAccount a,String url, JSONObject o,com.cashfree.pg.image_caching.CallbackDispatcher l,androidx.fragment.app.a listener)
    {
        // The method is POST whatever the body is.
        super(Request.Method.POST,url,o,(com.android.volley.Response.Listener) l,listener);
        activity=a;
    }
    @Override
    public final Map<String,String> getHeaders()
    {Map<String, String> headers = new HashMap<>();
        // Only the localization header is sent here. There is no Authorization or explicit
        // Content-Type.
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
