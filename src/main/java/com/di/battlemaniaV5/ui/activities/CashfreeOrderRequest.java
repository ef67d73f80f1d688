/*
 * A Cashfree order request that reaches AddMoneyActivity through a holder and sends the Bearer
 * token, JSON Content-Type and saved language.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CashfreeOrderRequest extends JsonObjectRequest
{
    public final AddMoneyHolder host;

    public CashfreeOrderRequest(AddMoneyHolder addMoneyHolder, String url, JSONObject requestBody, com.cashfree.pg.image_caching.CallbackDispatcher responseListener, CashfreeOrderErrorListener errorListener) {
        // The response listener is cast to Volley's Response.Listener; an object that does not
        // implement it throws ClassCastException here, at construction.
        super(url, requestBody, (com.android.volley.Response.Listener) responseListener, errorListener);
        this.host = addMoneyHolder;
    }

    /**
     * Built fresh for each request, so the logged-in user's token and the saved locale are read at
     * send time.
     */
    @Override
    public final Map getHeaders()
    {
        HashMap hashMap = new HashMap();
        // host.activity must be non-null whenever Volley builds headers.
        AddMoneyActivity addMoneyActivity = host.activity;
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(addMoneyActivity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        // x-localization carries the locale persisted by LocaleHelper.
        hashMap.put("x-localization", LocaleHelper.getPersist(addMoneyActivity.context));
        return hashMap;
    }
}
