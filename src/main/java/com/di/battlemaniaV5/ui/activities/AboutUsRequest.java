/*
 * Builds the authenticated GET used by AboutUsActivity: Volley calls getHeaders when it sends the
 * request, and that method reads the logged-in user from a new UserLocalStore on the application
 * context and pairs a Bearer Authorization value with the persisted locale.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * AboutUsRequest - GET request for AboutUsActivity with the standard Bearer auth
 * and x-localization headers.
 */
public final class AboutUsRequest extends JsonObjectRequest {
	public final AboutUsActivity activity;

	public AboutUsRequest(AboutUsActivity activity, String url, com.cashfree.pg.image_caching.CallbackDispatcher listener,
	               androidx.fragment.app.a errorListener) {
		// The listener is cast to Volley's Response.Listener, so the object passed in must
		// implement that interface or construction throws ClassCastException.
		super(Request.Method.GET, url, null, (com.android.volley.Response.Listener) listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map getHeaders() {
		Map headers = new HashMap();
		UserLocalStore store = new UserLocalStore(activity.getApplicationContext());
		CurrentUser currentUser = store.getLoggedInUser();
		// The headers map and the Content-Type pair are handed to ApiHelper.buildAuthHeader, and
		// its return value becomes the Authorization entry.
		headers.put("Authorization", ApiHelper.buildAuthHeader(currentUser, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
		headers.put("x-localization", LocaleHelper.getPersist(activity.context));
		return headers;
	}
}
