/*
 * JSON GET request, since no body is passed, whose only added header is a bearer Authorization
 * built from the UserLocalStore handed in at construction; both outcomes go to
 * FriendsResponseListener instances.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class UserAuthRequest extends JsonObjectRequest {
    public final UserLocalStore userStore;

    public UserAuthRequest(String url, FriendsResponseListener listener, FriendsResponseListener errorListener, UserLocalStore userStore) {
        super(url, null, listener, errorListener);
        this.userStore = userStore;
    }

    @Override
    public final Map getHeaders() {
        HashMap headersToSend = new HashMap();
        // The user is read from the store each time headers are built, not captured when the
        // request is constructed.
        headersToSend.put("Authorization", ApiHelper.buildAuthHeader(this.userStore.getLoggedInUser(), new StringBuilder("Bearer "), headersToSend, "Content-Type", "application/json"));
        return headersToSend;
    }
}
