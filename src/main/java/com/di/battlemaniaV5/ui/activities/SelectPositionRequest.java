package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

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
        String username = user.getUsername();
        String password = user.getPassword();
        String credentials = username + ":" + password;

            String base64EncodedCredentials  = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

        String auth = "Bearer " + user.getToken();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", auth);
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }

    public SelectPositionRequest(SelectMatchPositionActivity activity, String host, com.cashfree.pg.image_caching.ImageFetchCallback request, SelectPositionErrorListener errorListener, UserLocalStore store) {
        super(host, null, request, errorListener);
        this.store = store;
        this.activity = activity;
    }

}
