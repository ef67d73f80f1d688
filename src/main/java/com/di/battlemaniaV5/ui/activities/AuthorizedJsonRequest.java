/*
 * Sends a Volley JSON object request with a null body, so the four-argument constructor issues it
 * as GET, and adds an Authorization header computed from the stored logged-in user.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class AuthorizedJsonRequest extends JsonObjectRequest {
    public final UserLocalStore userStore;

    public AuthorizedJsonRequest(String url, androidx.browser.trusted.a listener, ErrorResponseHandler errorHandler,
                          UserLocalStore store) {
        super(url, null, listener, errorHandler);
        userStore = store;
    }

    @Override
    public final Map getHeaders() {
        // A new map is built on every call, and ApiHelper also receives it with the content-type
        // pair while it computes the header value.
        HashMap headers = new HashMap();
        headers.put("Authorization",
                ApiHelper.buildAuthHeader(userStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        return headers;
    }
}
