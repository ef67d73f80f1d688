/*
 * Sends a GET for CustomerSupportActivity with the logged-in user's bearer token and the persisted
 * locale as headers. The user is read from a fresh UserLocalStore each time Volley asks for
 * headers, so a login change before sending is picked up.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class CustomerSupportRequest extends JsonObjectRequest {
    public final CustomerSupportActivity activity;

    public CustomerSupportRequest(CustomerSupportActivity customerSupportActivity, String url, CustomerSupportListener listener, androidx.fragment.app.a errorListener) {
        super(Request.Method.GET, url, null, listener, errorListener);
        this.activity = customerSupportActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        CurrentUser loggedInUser = new UserLocalStore(this.activity.getApplicationContext()).getLoggedInUser();
        // The map and the Content-Type pair go to ApiHelper.buildAuthHeader with the "Bearer "
        // prefix; its returned string becomes the Authorization value.
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.activity.localizedContext));
        return hashMap;
    }
}
