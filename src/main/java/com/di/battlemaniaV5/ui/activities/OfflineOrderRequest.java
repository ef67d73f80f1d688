/*
 * Sends a JSON request for an offline add-money order with three headers: the member's Bearer
 * token, a JSON content type and the saved language. The headers are read from the
 * AddMoneyHolder's activity each time Volley asks for them.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class OfflineOrderRequest extends JsonObjectRequest {
    /**
     * The holder is kept only for getHeaders; holding it keeps its activity reachable for as long
     * as the request lives.
     */
    private final AddMoneyHolder host;
    public OfflineOrderRequest(AddMoneyHolder holder,String url,JSONObject body,AddMoneyResponseHandler listener,AddMoneyResponseHandler errorListener)
    {
        // Volley sends POST when body is non-null and GET when it is null.
        super(url,body,listener,errorListener);
        host=holder;
    }
    @Override
    public final Map<String,String> getHeaders(){
        Map<String, String> headers = new HashMap<>();
        // The token comes through the holder's activity and is read at send time. A logged-in user
        // must exist by then.
        headers.put("Authorization","Bearer "+host.activity.userLocalStore.getLoggedInUser().getToken());
        headers.put("Content-Type", "application/json");
        // The saved locale is sent as x-localization, read from the activity's context at send
        // time.
        headers.put("x-localization", LocaleHelper.getPersist(host.activity.context));
        return headers;
    }
}
