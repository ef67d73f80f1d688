package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SuccessListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
