/*
 * Sends a Volley GET request for MainActivity that expects a JSON object reply. It carries one
 * header, x-localization, whose value LocaleHelper.getPersist reads from the activity's localized
 * context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class MainHeaderRequest extends JsonObjectRequest {
    public final MainActivity activity;

    public MainHeaderRequest(MainActivity activity, String str, MainResponseListener listener, ErrorResponseHandler errorHandler) {
        super(Method.GET, str, null, listener, errorHandler);
        this.activity = activity;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
