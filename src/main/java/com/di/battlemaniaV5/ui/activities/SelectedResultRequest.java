/*
 * Builds a body-less Volley JSON request for the selected-result screen. Its headers carry the
 * logged-in user's bearer token, a JSON content type and the activity's persisted locale. Replies
 * go to ResultListener and errors go to the given ErrorResponseHandler.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class SelectedResultRequest extends JsonObjectRequest
{
    public final SelectedResultActivity activity;

    public SelectedResultRequest(SelectedResultActivity activity, String url,
                                        ResultListener listener, ErrorResponseHandler errorListener)
    {
        // The null body makes Volley send this as a GET.
        super(url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        final SelectedResultActivity activity = this.activity;
        // The token is read from the activity's store when headers are built, so a user must be
        // logged in by then.
        final CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
        final String auth = "Bearer " + currentUser.getToken();
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
