/*
 * An add-money order request that reaches AddMoneyActivity through an AddMoneyHolder and adds the
 * Bearer token, JSON Content-Type and saved language when Volley builds headers.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Bep20OrderRequest extends JsonObjectRequest {

    public final AddMoneyHolder holder;

    public Bep20OrderRequest(AddMoneyHolder holder, String url, JSONObject request, AddMoneyResponseHandler listener, AddMoneyResponseHandler errorListener) {
        super(url, request, listener, errorListener);
        this.holder = holder;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        // holder.activity must be set before headers are built, or the next line throws
        // NullPointerException.
        AddMoneyActivity activity = holder.activity;
        headers.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }

}
