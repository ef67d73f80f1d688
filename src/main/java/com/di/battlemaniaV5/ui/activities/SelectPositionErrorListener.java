/*
 * Ends the loading state of SelectMatchPositionActivity when the positions request fails: the
 * dialog is dismissed and the error is logged, with no message shown to the user.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A failed positions request: the spinner goes and the error is logged. */
public class SelectPositionErrorListener implements Response.ErrorListener {
    public final SelectMatchPositionActivity activity;

    public SelectPositionErrorListener(SelectMatchPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        // String.valueOf writes "null" rather than throwing if error is null.
        Log.e("SelectPosition", String.valueOf(error));
    }
}
