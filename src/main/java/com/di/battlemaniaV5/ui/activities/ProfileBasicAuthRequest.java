/*
 * Builds a Volley GET request for the profile screen. It authenticates with HTTP Basic credentials
 * built from the stored user's username and password, and sends a JSON content type and the
 * activity's persisted locale. Responses go to ProfileResponseListener and errors go to the given
 * ErrorResponseHandler.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class ProfileBasicAuthRequest extends JsonObjectRequest
{
    public final MyProfileActivity activity;

    public ProfileBasicAuthRequest(MyProfileActivity activity, String url,
                                 ProfileResponseListener listener, ErrorResponseHandler errorListener)
    {
        // The method is set explicitly to GET and there is no body.
        super(Method.GET, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        // The stored user is dereferenced directly, so a logged-in user is a precondition.
        final CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
        // getBytes uses the default charset. NO_WRAP keeps the header on one line; "ann:pw" encodes as
        // "YW5uOnB3".
        final String auth = "Basic " + Base64.encodeToString((currentUser.getUsername() + ':' + currentUser.getPassword()).getBytes(), Base64.NO_WRAP);
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", auth);
        // The locale is read from the activity's context each time headers are built.
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
