package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {
    }
}
