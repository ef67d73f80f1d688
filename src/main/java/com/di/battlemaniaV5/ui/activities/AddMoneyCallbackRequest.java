/*
 * Builds a Volley JSON request for the add-money flow. Its headers are rebuilt from the host's
 * activity whenever Volley asks for them. They carry the logged-in user's bearer token, a JSON
 * content type and the persisted locale. Responses go to the order response listener and errors go
 * to the add-money handler.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AddMoneyCallbackRequest extends JsonObjectRequest
{
    /**
     * The holder gives access to the activity, whose user store and context are read only when
     * headers are built, not at construction.
     */
    public final AddMoneyHolder host;

    public AddMoneyCallbackRequest(AddMoneyHolder host, String url,
                                   JSONObject request, RazorpayOrderResponseListener responseListener,
                                   AddMoneyResponseHandler errorListener)
    {
        // With no method argument, Volley sends POST when a body is given and GET when it is null.
        super(url, request, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        final AddMoneyActivity activity = this.host.activity;
        // The stored user is used without a null check, so a user must be logged in before this
        // request runs.
        final CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
        final String auth = "Bearer " + currentUser.getToken();
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
