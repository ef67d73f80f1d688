/*
 * Authenticated request for LotteryActivity that reads the logged-in user from the activity's
 * userLocalStore whenever Volley builds the headers, then adds a Bearer Authorization value and
 * the persisted locale.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * LotteryRequest - GET request for LotteryActivity. Injects Bearer auth + x-localization.
 */
public final class LotteryRequest extends JsonObjectRequest {

	public final LotteryActivity activity;

	public LotteryRequest(LotteryActivity activity, String url, androidx.browser.trusted.a listener,
	               androidx.fragment.app.a errorListener) {
		// A null body makes this JsonObjectRequest constructor choose GET.
		super(url, null, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
		headers.put("Authorization",
				ApiHelper.buildAuthHeader(currentUser, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
		headers.put("x-localization", LocaleHelper.getPersist(activity.context));
		return headers;
	}
}
