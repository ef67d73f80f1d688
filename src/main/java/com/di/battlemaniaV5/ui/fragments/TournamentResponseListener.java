package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.Response;
import org.json.JSONObject;

public class TournamentResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {
    }
}
