/*
 * Builds a Volley GET request with a null body for the single-product screen, attaching a bearer
 * token from the supplied UserLocalStore, a JSON content type and the locale persisted for the
 * activity's context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class SingleProductHeadersRequest extends JsonObjectRequest {
    private final UserLocalStore store;
    private final SingleProductActivity activity;
    public SingleProductHeadersRequest(SingleProductActivity a,String url, CallbackDispatcher listener,ErrorResponseHandler errorListener,UserLocalStore ls)
    {
        super(url,null,listener,errorListener);
        store=ls;
        activity=a;
    }
    @Override
    public final Map<String,String> getHeaders()
    {Map<String, String> headers = new HashMap<>();
        // The token comes from the store passed to the constructor, not from the activity, and is
        // read each time headers are built.
        headers.put("Authorization","Bearer "+store.getLoggedInUser().getToken());
        headers.put("Content-Type", "application/json");
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
