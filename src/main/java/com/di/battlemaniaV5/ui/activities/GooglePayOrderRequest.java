/*
 * Builds the JSON request that starts an add-money order and attaches three headers each time
 * Volley sends it: a bearer token from the logged-in member, a JSON content type and the saved app
 * language. The holder links the request to AddMoneyActivity, whose user store and context are
 * read only when the headers are built.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Add-money JSON request; the token and locale come from the activity reached through the holder.
 */
public final class GooglePayOrderRequest extends JsonObjectRequest {
    /**
     * Kept so getHeaders can reach the activity through the holder at send time.
     */
    public final AddMoneyHolder host;

    public GooglePayOrderRequest(AddMoneyHolder host, String url, JSONObject request, AddMoneyResponseHandler responseListener, AddMoneyResponseHandler errorListener) {
        // With a non-null body Volley sends a POST; a null body would send a GET instead.
        super(url, request, responseListener, errorListener);
        this.host = host;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        final AddMoneyActivity activity = this.host.activity;
        // The token is read at send time, not when the request is built.
        final CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
        // String concatenation turns a null token into the literal text Bearer null.
        final String auth = "Bearer " + currentUser.getToken();
        headers.put("Authorization", auth);
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
