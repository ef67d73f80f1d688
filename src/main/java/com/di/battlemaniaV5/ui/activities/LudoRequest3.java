package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Method 0 is GET. Sends a bearer token and the persisted locale.
 */
public final class LudoRequest3 extends JsonObjectRequest {
    public final LudoActivity ludoActivity;

    public LudoRequest3(LudoActivity ludoActivity2, String url, ApiResponseCallback successListener, ApiResponseCallback errorListener) {
        super(0, url, null, successListener, errorListener);
        this.ludoActivity = ludoActivity2;
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = new HashMap();
        LudoActivity ludoActivity2 = this.ludoActivity;
        // This replaces the activity's userLocalStore on every header build, so the activity holds
        // the newest instance afterwards.
        ludoActivity2.userLocalStore = new UserLocalStore(ludoActivity2.getApplicationContext());
        CurrentUser user = ludoActivity2.userLocalStore.getLoggedInUser();
        Base64.encodeToString((user.getUsername() + ":" + user.getPassword()).getBytes(), 2);
        headers.put("Authorization", ApiHelper.buildAuthorization(user, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization", LocaleHelper.getPersist(ludoActivity2.context));
        return headers;
    }
}
