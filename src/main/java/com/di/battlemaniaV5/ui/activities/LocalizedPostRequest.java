/*
 * Sends the OTP POST with only a locale header, taking the persisted language through the owning
 * SendOtpClickListener's activity context; no auth header is added, so it works before a user is
 * logged in.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * LocalizedPostRequest - JSON POST with x-localization header.
 */
public final class LocalizedPostRequest extends JsonObjectRequest {
	public final SendOtpClickListener owner;

	public LocalizedPostRequest(SendOtpClickListener owner, String url, JSONObject jsonRequest,
	                     com.cashfree.pg.image_caching.CallbackDispatcher listener, LoggingErrorListener errorListener) {
		super(Request.Method.POST, url, jsonRequest, (com.android.volley.Response.Listener) listener, errorListener);
		this.owner = owner;
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		// Looked up at send time through owner.activity, so the listener's activity must still be
		// set when Volley dispatches the request.
		headers.put("x-localization", LocaleHelper.getPersist(owner.activity.context));
		return headers;
	}
}
