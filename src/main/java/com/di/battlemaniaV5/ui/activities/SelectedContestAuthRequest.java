/*
 * Authorized JSON request for the selected-contest screen. The bearer header is built from the
 * activity's userLocalStore field whenever Volley asks for headers, so that field must be set
 * before the request is sent. Success and error both go to SelectedContestListener instances.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SelectedContestAuthRequest extends JsonObjectRequest {
    public final SelectedMyContestActivity contestActivity;

    public SelectedContestAuthRequest(SelectedMyContestActivity selectedActivity, String url, JSONObject object, SelectedContestListener listener, SelectedContestListener errorListener) {
        super(url, object, listener, errorListener);
        this.contestActivity = selectedActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap headersToSend = new HashMap();
        SelectedMyContestActivity selectedActivity = this.contestActivity;
        // Unlike the locale-aware requests, this one adds no x-localization header.
        headersToSend.put("Authorization", ApiHelper.buildAuthHeader(selectedActivity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headersToSend, "Content-Type", "application/json"));
        return headersToSend;
    }
}
