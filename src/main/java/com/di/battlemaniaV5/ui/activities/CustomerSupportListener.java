package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import org.json.JSONObject;

public class CustomerSupportListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject response) {
    }
}
