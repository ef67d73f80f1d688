package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SelectPositionSuccessListener implements Response.ErrorListener {
    private final byte kind;

    public SelectPositionSuccessListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
