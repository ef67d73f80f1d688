/*
 * POSTs the withdraw body for WithdrawMoneyActivity with the logged-in user's bearer token, a JSON
 * content type and the persisted locale. The reply goes to a WithdrawResponseListener.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WithdrawSubmitRequest extends JsonObjectRequest {
    public final WithdrawMoneyActivity activity;
    @Override
    public final Map getHeaders() {
        // Rebuilt on every send, so the token is read when the request goes out.
        Map headers=new HashMap();
        // also puts the Content-Type header into the map
        headers.put("Authorization", ApiHelper.buildAuthHeader(userStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // activity.context is the same localized context that the methods request uses.
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
    public final UserLocalStore userStore;
    /**
     * With a non-null body, the four-argument constructor makes this a POST.
     */
    public WithdrawSubmitRequest(WithdrawMoneyActivity activity,String url, JSONObject jrequest, WithdrawResponseListener listener, VolleyCallbackHandler errorListener, UserLocalStore userLocalStore){
        super(url,jrequest,listener,errorListener);
        this.userStore=userLocalStore;
        this.activity=activity;
    }
}
