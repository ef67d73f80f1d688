/*
 * Builds an authenticated JSON GET request for the announcement screen and adds auth and locale
 * headers when Volley asks for them.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET request with no body. Its headers match the other authenticated requests.
 */
public final class AnnouncementRequest extends JsonObjectRequest {
    public final UserLocalStore userLocalStore;
    public final AnnouncementActivity activity;

    /**
     * The listener and error listener go straight to Volley, while the store and activity are kept
     * for getHeaders.
     */
    public AnnouncementRequest(AnnouncementActivity announcementActivity, String url, androidx.browser.trusted.a listener, androidx.fragment.app.a errorListener, UserLocalStore userLocalStore) {
        super(Request.Method.GET, url, null, listener, errorListener);
        this.userLocalStore = userLocalStore;
        this.activity = announcementActivity;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        // A new map is built on every call, so the current logged-in user and saved locale are
        // read each time the request is sent.
        HashMap map = new HashMap<>();
        map.put("Authorization", ApiHelper.buildAuthHeader(this.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), map, "Content-Type", "application/json"));
        map.put("x-localization", LocaleHelper.getPersist(this.activity.context));
        return map;
    }
}
