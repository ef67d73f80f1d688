/*
 * An authorized JSON request whose headers pair a bearer token from the logged-in user with the
 * locale persisted for the fragment's context. Success goes to a PlayResponseListener and errors
 * go to a VolleyCallbackHandler.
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

/**
 * This is an explicit GET. The token comes from the store given to the constructor, and the locale
 * comes from the fragment.
 */
public final class PlayLocaleAuthRequest extends JsonObjectRequest {
    public final UserLocalStore store;
    public final PlayFragment fragment;

    public PlayLocaleAuthRequest(PlayFragment fragment , String url , PlayResponseListener listener, VolleyCallbackHandler handler, UserLocalStore store )
    {
        // The method is stated directly, so the null body does not decide it.
        super(Request.Method.GET, url,null, listener, handler);
        // The fragment itself is kept, not its context, so the locale is looked up when the
        // request is sent; fragment.context is only set in PlayFragment.onCreateView.
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public final Map getHeaders()
    {
        // The map must exist before the helper call because the helper writes into it;
        // Authorization is added afterwards from the value the helper returns.
        HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into headers
        String key = ApiHelper.buildAuthHeader(store.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json");
        headers.put("Authorization",key);
        // The persisted locale is read through the fragment's context each time headers are built.
        headers.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return headers;
    }

}
