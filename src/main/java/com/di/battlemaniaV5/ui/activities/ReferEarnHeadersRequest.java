/*
 * Builds a Volley request for the refer-and-earn screen with a null body, adding a bearer token, a
 * JSON content type and a locale header drawn from the activity.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class ReferEarnHeadersRequest extends JsonObjectRequest {
    private final ReferandEarnActivity activity;
    public ReferEarnHeadersRequest(ReferandEarnActivity a,String url,CallbackDispatcher listener,ErrorResponseHandler handler)
    {
        // With no method given and a null body, Volley's JsonObjectRequest sends a GET.
        super(url,null,listener,handler);
        activity=a;
    }
    @Override
    public final Map<String,String> getHeaders(){
        Map<String, String> headers = new HashMap<>();
        // The token is read from the stored user each time headers are built.
        headers.put("Authorization","Bearer "+activity.userLocalStore.getLoggedInUser().getToken());
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
