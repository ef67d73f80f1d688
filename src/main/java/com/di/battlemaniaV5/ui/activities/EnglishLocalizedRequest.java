/*
 * Volley JSON request whose headers carry only the English locale, with no Authorization entry,
 * whatever the user's persisted language.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * EnglishLocalizedRequest - Volley JSON request that always sends the
 * "x-localization: en" header.
 */
public final class EnglishLocalizedRequest extends JsonObjectRequest {

	@Override
	public Map getHeaders() {
		// A new map on every call replaces Volley's default headers, so nothing else is sent.
		HashMap headers = new HashMap();
		headers.put("x-localization", "en");
		return headers;
	}

	public EnglishLocalizedRequest(int method, String url, JSONObject jsonRequest,
	                        Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
}
