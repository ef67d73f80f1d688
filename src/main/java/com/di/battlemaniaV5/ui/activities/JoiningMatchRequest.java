/*
 * Sends a JSON request for JoiningMatch. The body is null, so Volley's constructor without a
 * method makes it a GET. The user's token and the persisted locale are sent as headers.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class JoiningMatchRequest extends JsonObjectRequest {
    public final JoiningMatch match;

    public JoiningMatchRequest(JoiningMatch joiningMatch, String url, androidx.browser.trusted.a listener, androidx.fragment.app.a errorListener) {
        super(url, null, listener, errorListener);
        this.match = joiningMatch;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // The match activity's shared userLocalStore is read at header time, not when the request
        // is built.
        CurrentUser loggedInUser = this.match.userLocalStore.getLoggedInUser();
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.match.localizedContext));
        return hashMap;
    }
}
