/*
 * Sends an AddMoneyActivity JSON call authenticated with HTTP Basic credentials instead of a
 * Bearer token, rebuilding the username and password pair from the stored user each time Volley
 * requests the headers.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * BasicAuthAddMoneyRequest - JSON request with HTTP Basic auth and x-localization headers.
 */
public final class BasicAuthAddMoneyRequest extends JsonObjectRequest {
	public final AddMoneyActivity activity;

	public BasicAuthAddMoneyRequest(AddMoneyActivity activity, String url, JSONObject jsonRequest,
	                         AddMoneyListener listener,
	                         AddMoneyRetryListener errorListener) {
		super(url, jsonRequest, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
		// NO_WRAP keeps Base64 from inserting line breaks, which would otherwise corrupt the
		// single-line header value; for example, "u:p" encodes to "dTpw" with nothing appended.
		String basicAuth = "Basic " + Base64.encodeToString(
				(currentUser.getUsername() + ":" + currentUser.getPassword()).getBytes(),
				Base64.NO_WRAP);
		// Content-Type is set directly here, since no helper adds it on this path.
		headers.put("Content-Type", "application/json");
		headers.put("Authorization", basicAuth);
		headers.put("x-localization", LocaleHelper.getPersist(activity.context));
		return headers;
	}
}
