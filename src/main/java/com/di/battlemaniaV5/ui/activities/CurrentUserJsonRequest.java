/*
 * Sends a JSON request whose Authorization header is rebuilt from the logged-in user each time
 * Volley asks for headers.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CurrentUserJsonRequest extends JsonObjectRequest {

    public final UserLocalStore userStore;

    public CurrentUserJsonRequest(String url, JSONObject jsonRequest, com.cashfree.pg.image_caching.ImageFetchCallback response, androidx.fragment.app.a error, UserLocalStore userStore) {
        // With this Volley constructor, a null jsonRequest makes a GET and a non-null one makes a
        // POST carrying that body.
        super(url, jsonRequest, response, error);
        this.userStore = userStore;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        CurrentUser user = userStore.getLoggedInUser();
        // The helper gets the map and the Content-Type pair as well as the user, and its return
        // value becomes the Authorization entry.
        headers.put("Authorization", ApiHelper.buildAuthHeader(user, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        return headers;
    }
}
