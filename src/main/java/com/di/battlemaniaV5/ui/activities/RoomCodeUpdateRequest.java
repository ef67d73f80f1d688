/*
 * Posts a new room code for SelectedMyContestActivity as a Volley JSON request, with
 * SelectedContestListener as the error listener. Its Authorization value is the bearer string that
 * ApiHelper.buildAuthHeader returns for the logged-in member.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RoomCodeUpdateRequest extends JsonObjectRequest {
    @Override
    public final Map getHeaders() {
        Map head=new HashMap();
        // also puts the Content-Type header into the map
        head.put("Authorization", ApiHelper.buildAuthHeader(activity.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), head, "Content-Type", "application/json"));
        return head;
    }
    /**
     * Set after super, but getHeaders reads it only when Volley sends the request, and by then the
     * constructor has finished.
     */
    public final SelectedMyContestActivity activity;
    public RoomCodeUpdateRequest(SelectedMyContestActivity c, String url, JSONObject jrequest, com.cashfree.pg.image_caching.CallbackDispatcher cd, SelectedContestListener se){
        super(url,jrequest,(com.android.volley.Response.Listener) cd,se);
        activity=c;
    }
}
