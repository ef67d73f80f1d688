/*
 * Builds a Volley JSON request for the add-money wallet call. Both the success and error callbacks
 * are AddMoneyResponseHandler instances. Its headers are rebuilt on demand with the stored user's
 * bearer token, a JSON content type and the locale persisted for the activity's context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final public class AddMoneyWalletRequest extends JsonObjectRequest
{
    final public AddMoneyHolder host;

    public AddMoneyWalletRequest(AddMoneyHolder host, String url,
                                 JSONObject request, AddMoneyResponseHandler responseListener, AddMoneyResponseHandler errorListener)
    {
        // The body decides the method: a non-null JSON object makes this a POST, null makes it a
        // GET.
        super(url, request, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        final AddMoneyActivity activity = this.host.activity;
        // The token is read from the store when headers are requested, so a login that changes
        // after construction is still picked up.
        final CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
        final String token = currentUser.getToken();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer " + token);
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
