/*
 * Issues a JSON request with a null body, which JsonObjectRequest sends as GET. It carries the
 * logged-in user's bearer token and the persisted locale.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class SelectPositionRequest extends JsonObjectRequest {
    public final SelectMatchPositionActivity activity;
    public final UserLocalStore store;

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        CurrentUser user = this.store.getLoggedInUser();
        // Token and locale are read when the headers are built, so a changed login or language
        // setting applies to the next request.
        String auth = "Bearer " + user.getToken();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", auth);
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }

    /**
     * store supplies the token; activity is kept only for the context used in the locale header.
     */
    public SelectPositionRequest(SelectMatchPositionActivity activity, String url, com.cashfree.pg.image_caching.ImageFetchCallback listener, SelectPositionErrorListener errorListener, UserLocalStore store) {
        super(url, null, listener, errorListener);
        this.store = store;
        this.activity = activity;
    }

}
