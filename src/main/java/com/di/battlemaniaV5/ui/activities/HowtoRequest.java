/*
 * Builds a Volley GET request for the how-to screen. Its headers carry the logged-in user's bearer
 * token, a JSON content type and the activity's persisted locale. Success goes to the given
 * androidx.browser.trusted.a listener and errors go to the androidx.fragment.app.a listener.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

final public class HowtoRequest extends JsonObjectRequest
{
    final public HowtoActivity activity;

    public HowtoRequest(final HowtoActivity activity, final String url,
                                 final androidx.browser.trusted.a listener, final androidx.fragment.app.a errorListener)
    {
        // The method is set explicitly to GET and no body is sent.
        super(Method.GET, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders()
    {
        final Map<String, String> headers = new HashMap<>();
        final HowtoActivity activity = this.activity;
        // A fresh UserLocalStore is created from the application context on each header build,
        // rather than reusing a store field.
        final CurrentUser currentUser = new UserLocalStore(activity.getApplicationContext()).getLoggedInUser();
        final String auth = "Bearer " + currentUser.getToken();
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
