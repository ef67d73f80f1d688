/*
 * Builds a body-less Volley JSON request for the tournament screen. The bearer token comes from
 * the given UserLocalStore, while the locale comes from the activity's context. The success
 * callback is a CallbackDispatcher cast to a Volley Response.Listener, and errors go to the given
 * ErrorResponseHandler.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

// Class for getting data from backend

public final class TournamentRequest extends JsonObjectRequest
{
    /**
     * The store supplies the token and the activity supplies only the context used for the locale
     * header.
     */
    public final UserLocalStore store;
    public final SelectedTournamentActivity activity;

    public TournamentRequest(SelectedTournamentActivity activity, String url,
                                 com.cashfree.pg.image_caching.CallbackDispatcher listener, ErrorResponseHandler errorListener, UserLocalStore store)
    {
        // The cast is checked when the constructor runs, so a dispatcher that is not a
        // Response.Listener throws ClassCastException here.
        super(url, null, (com.android.volley.Response.Listener) listener, errorListener);
        this.store = store;
        this.activity = activity;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        // The store must hold a logged-in user when headers are requested, since the result is
        // used without a null check.
        final CurrentUser currentUser = this.store.getLoggedInUser();
        final String auth = "Bearer " + currentUser.getToken();
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
