/*
 * Volley JSON request for MeFragment that authenticates with the logged-in user read through the
 * fragment's userLocalStore. Volley sends it as POST when jsonRequest is non-null and as GET when
 * it is null, and both outcomes go to VolleyCallbackHandler instances.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MeFragmentJsonRequest extends JsonObjectRequest {
    public final MeFragment fragment;

    public MeFragmentJsonRequest(MeFragment fragment, String url, JSONObject jsonRequest, VolleyCallbackHandler success, VolleyCallbackHandler error) {
        super(url, jsonRequest, success, error);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The user is read from the fragment at send time, so the fragment's userLocalStore must
        // still be set when the queue dispatches.
        headers.put("Authorization", ApiHelper.buildAuthHeader(fragment.userLocalStore.getLoggedInUser(),
                new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        return headers;
    }
}
