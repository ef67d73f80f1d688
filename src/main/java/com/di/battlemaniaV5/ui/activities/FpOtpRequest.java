/*
 * Volley JSON request for the forgot-password OTP step that adds a localization header; the same
 * FpOtpListener receives both the reply and any error.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FpOtpRequest extends JsonObjectRequest {
    public final FpOtpVerificationActivity mActivity;

    public FpOtpRequest(FpOtpVerificationActivity fpOtpVerificationActivity, String url, JSONObject body, FpOtpListener listener, FpOtpListener errorListener) {
        // This Volley constructor takes no method argument: it sends POST when body is non-null
        // and GET when it is null.
        super(url, body, listener, errorListener);
        this.mActivity = fpOtpVerificationActivity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        headers.put("x-localization", LocaleHelper.getPersist(mActivity.localizedContext));
        return headers;
    }
}
