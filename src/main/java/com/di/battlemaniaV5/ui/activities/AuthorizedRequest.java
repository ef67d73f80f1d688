/*
 * Builds a body-less Volley JSON request authorised by a bearer token taken from the given
 * UserLocalStore. Unlike the activity-bound requests here, it sends no x-localization header.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class AuthorizedRequest extends JsonObjectRequest
{
    public final UserLocalStore store;

    public AuthorizedRequest(final String url, final androidx.browser.trusted.a listener,
                                 final ErrorResponseHandler errorListener, final UserLocalStore store)
    {
        // The null body makes Volley send this as a GET.
        super(url, null, listener, errorListener);
        this.store = store;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        // The store must hold a logged-in user here, because its token is read without a null
        // check.
        final CurrentUser currentUser = this.store.getLoggedInUser();
        final String auth = "Bearer " + currentUser.getToken();
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
