/*
 * Authenticated GET request for the play screen, delivering JSON to a PlayResponseListener and
 * errors to a VolleyCallbackHandler. The user store is injected separately, while the locale comes
 * from the fragment's context; both are read only when Volley requests the headers.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class PlayAuthenticatedRequest extends JsonObjectRequest {
    public final UserLocalStore store;
    public final PlayFragment fragment;
    public PlayAuthenticatedRequest(PlayFragment fragment , String url , PlayResponseListener listener, VolleyCallbackHandler handler, UserLocalStore store )
    {
        super(Method.GET, url,null, listener, handler);
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        headers.put("Authorization", ApiHelper.buildAuthHeader(store.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // Unlike DefaultLocaleRequest, this uses the locale persisted for fragment.context rather
        // than a fixed value.
        headers.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return headers;

    }

}
