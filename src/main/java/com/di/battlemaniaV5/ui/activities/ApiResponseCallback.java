/*
 * Implements both Volley callbacks with empty bodies, so a request given this object as both
 * listeners ignores its reply and any error.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import org.json.JSONObject;

public class ApiResponseCallback implements Response.ErrorListener, Response.Listener<JSONObject> {
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
