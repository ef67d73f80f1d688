/*
 * Authenticated GET request for ResultFragment. The constructor passes the URL and callbacks to
 * Volley with no body. getHeaders builds the bearer authorization, content type and localization
 * headers on each call from the stored logged-in user and the fragment's context.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class ResultFragmentRequest extends JsonObjectRequest {
    public final UserLocalStore userLocalStore;
    public final ResultFragment resultFragment;

    /**
     * The listener is a CallbackDispatcher cast to Volley's Response.Listener. If the object does
     * not implement that interface, the cast throws ClassCastException during construction.
     */
    public ResultFragmentRequest(final ResultFragment resultFragment, final String url, final com.cashfree.pg.image_caching.CallbackDispatcher listener, final VolleyCallbackHandler volleyCallbackHandler, final UserLocalStore userLocalStore) {
        // The null body means no JSON payload is sent.
        super(Method.GET, url, null, (com.android.volley.Response.Listener) listener, volleyCallbackHandler);
        this.userLocalStore = userLocalStore;
        this.resultFragment = resultFragment;
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on each call, so the headers reflect the user stored at send time.
        final HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into the map
        headers.put("Authorization", ApiHelper.buildAuthHeader(userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(this.resultFragment.context));
        return headers;
    }
}
