/*
 * Authenticated GET request for the earn screen: Volley sends the JSON reply to an
 * EarnResponseListener and failures to a VolleyCallbackHandler. Headers come from the stored
 * logged-in user and the locale persisted for the fragment's context, read when Volley builds them
 * rather than at construction.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class EarnAuthenticatedRequest extends JsonObjectRequest {
    public final UserLocalStore store;
    public final  EarnFragment fragment;
    public EarnAuthenticatedRequest(EarnFragment fragment , String url , EarnResponseListener listener , VolleyCallbackHandler handler, UserLocalStore store )
    {
        super(Request.Method.GET, url,null, listener, handler);
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        headers.put("Authorization", ApiHelper.buildAuthHeader(store.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // fragment.context is read only when headers are built, so it must still be set when the
        // request is sent.
        headers.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return headers;

    }
}
