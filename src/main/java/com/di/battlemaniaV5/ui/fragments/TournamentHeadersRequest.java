/*
 * Tournament-details request made through Volley's method-less constructor; with a null body it is
 * sent as GET. JSON goes to a TournamentResponseListener and errors to a VolleyCallbackHandler.
 * Headers combine the injected store's logged-in user with the locale persisted for the
 * description fragment's context.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class TournamentHeadersRequest extends JsonObjectRequest {
    public final UserLocalStore store;
    public final FragmentSelectedTournamentDescription description;

    public TournamentHeadersRequest(FragmentSelectedTournamentDescription description, String url , TournamentResponseListener listener, VolleyCallbackHandler callback , UserLocalStore store)
    {
        super(url,null,listener,callback);
        this.store = store;
        this.description = description;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        String key = ApiHelper.buildAuthHeader(store.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json");
        headers.put("Authorization",key);
        // The description's context is read when Volley builds the headers, not when the request
        // is created.
        headers.put("x-localization", LocaleHelper.getPersist(description.context));
        return headers;
    }
}
