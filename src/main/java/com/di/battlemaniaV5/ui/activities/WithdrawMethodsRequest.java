/*
 * Fetches the withdraw methods for WithdrawMoneyActivity. The reply goes to a
 * WithdrawResponseListener of type 0 and errors go to a VolleyCallbackHandler. Headers are built
 * fresh on each send, with a bearer token, a JSON content type and the locale persisted for the
 * activity's localizedContext.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * With a null body, Volley's four-argument JsonObjectRequest constructor sends a GET. The token is
 * read from the store passed in, not from the activity.
 */
public final class WithdrawMethodsRequest extends JsonObjectRequest {
    public final UserLocalStore store;
    public final WithdrawMoneyActivity activity;

    public WithdrawMethodsRequest(WithdrawMoneyActivity withdrawMoneyActivity, String url, WithdrawResponseListener listener, VolleyCallbackHandler errorListener, UserLocalStore userLocalStore) {
        super(url, null, listener, errorListener);
        this.store = userLocalStore;
        this.activity = withdrawMoneyActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> m = new HashMap<String, String>();
        // The token is looked up on each header build, so a store updated after construction is
        // still used.
        m.put("Authorization", "Bearer " + this.store.getLoggedInUser().getToken());
        m.put("Content-Type", "application/json");
        // localizedContext must already be set; onCreate sets it before queuing this request.
        m.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return m;
    }
}
