/*
 * Sends an authenticated request for the friends screen and routes both outcomes to
 * FriendsResponseListener instances.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class UserStoreJsonRequest extends JsonObjectRequest {

    public final UserLocalStore userStore;

    public UserStoreJsonRequest(String url, FriendsResponseListener response, FriendsResponseListener error, UserLocalStore userLocalStore) {
        // A null body makes this Volley constructor issue a GET.
        super(url, null, response, error);
        this.userStore = userLocalStore;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The logged-in user is read when Volley builds the headers, not when the request is
        // constructed.
        headers.put("Authorization", ApiHelper.buildAuthHeader(userStore.getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        return headers;
    }
}
