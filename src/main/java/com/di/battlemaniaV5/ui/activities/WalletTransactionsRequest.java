/*
 * A Volley JSON request made for MyWalletActivity. With a null body, the four-argument
 * JsonObjectRequest constructor sends a GET. Its headers carry the logged-in user's bearer token
 * and the locale persisted for the activity's localized context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class WalletTransactionsRequest extends JsonObjectRequest {
    public final MyWalletActivity activity;

    public WalletTransactionsRequest(MyWalletActivity myWalletActivity, String str, MyWalletListener listener, ErrorResponseHandler errorHandler) {
        super(str, null, listener, errorHandler);
        this.activity = myWalletActivity;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // Headers are rebuilt on every send, so the token belongs to whichever user is logged in
        // at that moment.
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(activity.localizedContext));
        return hashMap;
    }
}
