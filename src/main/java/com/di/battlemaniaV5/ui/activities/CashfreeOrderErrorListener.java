/*
 * Volley error listener for the Cashfree order request. It only logs the message and, when
 * present, the status and body; nothing is retried.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The error listener of the Cashfree order request: logs the failure. */
public class CashfreeOrderErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
    }
}
