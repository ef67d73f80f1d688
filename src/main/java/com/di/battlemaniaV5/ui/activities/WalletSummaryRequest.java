/*
 * Fetches wallet data for MyWalletActivity. The JSON reply goes to MyWalletListener and a failure
 * goes to ErrorResponseHandler.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * GET request for wallet data. The headers are rebuilt on every getHeaders call, so they always
 * use the current stored JWT and the persisted locale.
 */
public final class WalletSummaryRequest extends JsonObjectRequest {
    public final MyWalletActivity activity;

    public WalletSummaryRequest(MyWalletActivity activity, String url, MyWalletListener myWalletListener, ErrorResponseHandler errorResponseHandler) {
        // The body is null, so the GET sends only the URL and headers.
        super(Request.Method.GET, url, null, myWalletListener, errorResponseHandler);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // getLoggedInUser must return a user here, since getToken is called on the result without
        // a check.
        Map<String, String> headers = new HashMap<>();
        // The token comes from the activity's userLocalStore, read when Volley asks for headers,
        // not when the request is built.
        headers.put("Authorization", "Bearer " + activity.userLocalStore.getLoggedInUser().getToken());
        headers.put("Content-Type", "application/json");
        // The locale is read from the activity's localizedContext, the same one its screens use.
        headers.put("x-localization", LocaleHelper.getPersist(activity.localizedContext));
        return headers;
    }
}
