/*
 * Volley JSON request for OTP verification that adds only the persisted locale as x-localization;
 * Volley uses POST when the body object is non-null and GET when it is null.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class OtpVerifyRequest extends JsonObjectRequest {
    public final OtpVerifyActivity activity;

    public OtpVerifyRequest(OtpVerifyActivity otpVerifyActivity, String url, JSONObject object, com.cashfree.pg.image_caching.ActionResponseListener listener, OtpVerifyCallback errorListener) {
        super(url, object, listener, errorListener);
        this.activity = otpVerifyActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap headersToSend = new HashMap();
        // No Authorization header is added, so this call carries no bearer token.
        headersToSend.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headersToSend;
    }
}
