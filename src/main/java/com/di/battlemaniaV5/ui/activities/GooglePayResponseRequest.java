/*
 * Sends the add-money result as JSON with HTTP Basic credentials built from the logged-in user's
 * name and password, read from the activity's user store on every send.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GooglePayResponseRequest extends JsonObjectRequest {
    public final AddMoneyActivity activity;
    @Override
    public final Map getHeaders() {
        Map h=new HashMap();
        CurrentUser user = activity.userLocalStore.getLoggedInUser();
        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would split the header.
        String auth = "Basic " + Base64.encodeToString((user.getUsername() + ":" + user.getPassword()).getBytes(), Base64.NO_WRAP);
        h.put("Content-Type", "application/json");
        h.put("Authorization",auth);
        return h;
    }
    public GooglePayResponseRequest(AddMoneyActivity activity, String url, JSONObject body, AddMoneyListener listener, AddMoneyRetryListener errorListener){
        super(url,body,listener,errorListener);
        this.activity=activity;
    }
}
