/*
 * Supplies headers for an AddMoneyActivity JSON call, reading the logged-in user from the
 * activity's shared userLocalStore whenever Volley asks for headers at send time, not when the
 * request is constructed.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * AddMoneyHeadersRequest - JSON request with Bearer auth and x-localization headers.
 */
public final class AddMoneyHeadersRequest extends JsonObjectRequest {
	public final AddMoneyActivity activity;

	public AddMoneyHeadersRequest(AddMoneyActivity activity, String url, JSONObject jsonRequest,
	                       AddMoneyListener listener,
	                       AddMoneyRetryListener errorListener) {
		// With no method argument, JsonObjectRequest sends POST when jsonRequest is non-null and
		// GET when it is null.
		super(url, jsonRequest, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
		// The Content-Type pair is passed along with the headers map, and the Bearer value
		// returned by ApiHelper.buildAuthHeader is stored as Authorization.
		headers.put("Authorization", ApiHelper.buildAuthHeader(currentUser, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
		headers.put("x-localization", LocaleHelper.getPersist(activity.context));
		return headers;
	}
}
