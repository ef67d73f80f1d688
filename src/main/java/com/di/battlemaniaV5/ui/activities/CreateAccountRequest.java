/*
 * Sends a JSON body as a Volley POST for the account-creation screen, passing replies to the given
 * listeners and adding only a locale header read from the activity's context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CreateAccountRequest extends JsonObjectRequest {
    private final CreateNewAccount activity;
    public CreateAccountRequest(CreateNewAccount activity,String url, JSONObject body,com.cashfree.pg.image_caching.CallbackDispatcher listener,androidx.fragment.app.a errorListener)
    {
        super(Request.Method.POST,url,body,(com.android.volley.Response.Listener) listener,errorListener);
        this.activity=activity;
    }
    @Override
    public final Map<String,String> getHeaders()
    {Map<String, String> headers = new HashMap<>();
        // Only the locale header is sent, with no Authorization header; Volley reads this map each
        // time it builds the request.
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
