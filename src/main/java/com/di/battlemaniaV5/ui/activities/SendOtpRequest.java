/*
 * Posts the OTP request built by SendOtpClickListener; the body is non-null, so Volley uses POST.
 * Headers carry Content-Type JSON and the locale, with no Authorization.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SendOtpRequest extends JsonObjectRequest {
    public final SendOtpClickListener owner;

    public SendOtpRequest(SendOtpClickListener sendOtpClickListener, String url, JSONObject body, com.cashfree.pg.image_caching.CallbackDispatcher listener, LoggingErrorListener errorListener) {
        super(url, body, (com.android.volley.Response.Listener) listener, errorListener);
        this.owner = sendOtpClickListener;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/json");
        // The locale is read from the activity's localeContext field, reached through the owning
        // click listener.
        hashMap.put("x-localization", LocaleHelper.getPersist(this.owner.activity.localeContext));
        return hashMap;
    }
}
