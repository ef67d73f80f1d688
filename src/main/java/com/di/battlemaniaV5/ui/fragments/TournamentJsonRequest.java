/*
 * Authenticated request that sends a JSON body for an EditNameCallback holder. Volley's
 * method-less constructor sends a non-null body as POST and a null one as GET. Headers are built
 * at send time from the injected store and the tournament fragment's persisted locale.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TournamentJsonRequest extends JsonObjectRequest {
    public final UserLocalStore store;
    public final EditNameCallback holder;

    public TournamentJsonRequest(EditNameCallback holder, String url , JSONObject object , com.cashfree.pg.image_caching.CallbackDispatcher listener, VolleyCallbackHandler callback , UserLocalStore store)
    {
        // The listener is cast to Volley's Response.Listener, so the object passed in must
        // implement that interface, or construction throws ClassCastException.
        super(url,object,(com.android.volley.Response.Listener) listener,callback);
        this.store = store;
        this.holder = holder;
    }

    @Override
    public final Map getHeaders()
    {
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        String key = ApiHelper.buildAuthHeader(store.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json");
        headers.put("Authorization",key);
        // The locale is reached through holder.parent.tournamentFragment.context, so every link in that
        // chain must be non-null when headers are built.
        headers.put("x-localization", LocaleHelper.getPersist(holder.parent.tournamentFragment.context));
        return headers;
    }
}
