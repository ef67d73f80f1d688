/*
 * A JSON request carrying the member's Authorization header and the persisted language. The
 * constructor keeps the context. getHeaders reads the logged-in member from a new UserLocalStore
 * over that context on every call, so it uses whatever the store holds when Volley asks for
 * headers.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The JSON POST that ApiHelper.memberPost builds: the member's Bearer token and the chosen language. */
public final class MemberPostRequest extends JsonObjectRequest {
    public final Context context;

    public MemberPostRequest(Context context, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        // With a non-null body Volley's constructor makes this a POST; with null it is a GET.
        super(url, body, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", ApiHelper.buildAuthHeader(new UserLocalStore(context).getLoggedInUser(), new StringBuilder("Bearer "), headers,
                "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(context));
        return headers;
    }
}
