/*
 * Loads challenge details for SelectedMyContestActivity. The same SelectedContestListener type
 * receives both the reply and any error.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Null body, so Volley sends GET, with the same bearer headers as SelectedContestAuthRequest.
 */
public final class ChallengeDetailRequest extends JsonObjectRequest {
    public final SelectedMyContestActivity contestActivity;

    public ChallengeDetailRequest(SelectedMyContestActivity selectedActivity, String url, SelectedContestListener listener, SelectedContestListener errorListener) {
        // The method follows from the null body, and the two listener arguments fill the success
        // and error slots separately.
        super(url, null, listener, errorListener);
        this.contestActivity = selectedActivity;
    }

    @Override
    public final Map getHeaders() {
        // No x-localization header is sent, unlike the add-money requests.
        HashMap headersToSend = new HashMap();
        // The logged-in user is read from the activity's store when Volley builds headers, so a
        // refreshed token is picked up.
        headersToSend.put("Authorization", ApiHelper.buildAuthHeader(contestActivity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), headersToSend, "Content-Type", "application/json"));
        return headersToSend;
    }
}
