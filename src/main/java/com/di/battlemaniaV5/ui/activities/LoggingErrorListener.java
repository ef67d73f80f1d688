/*
 * Reports Volley failures to ApiHelper.logError with a tag such as error 3, so requests that share
 * this class can be told apart.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The error listener of the requests whose failure is only logged; the byte names the call in the log. */
public final class LoggingErrorListener implements Response.ErrorListener {
    private final byte kind;

    public LoggingErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiHelper.logError(error, new StringBuilder("error " + kind), "**VolleyError");
    }
}
