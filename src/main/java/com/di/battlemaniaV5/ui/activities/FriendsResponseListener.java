/*
 * Handles Volley replies for the friends screen, with the mode choosing how a success is read.
 * Mode 0 shows the server's message, and any other mode hands the "member_list" array to the
 * activity. Every failure, in any mode, closes the progress dialog, logs the error and shows a
 * retry toast.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendsResponseListener implements Response.Listener, Response.ErrorListener {

    public final FriendsActivity activity;
    /**
     * 0 selects the message reply, and any other value selects the member-list reply.
     */
    public final byte mode;

    public FriendsResponseListener(FriendsActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object o) {
        switch (this.mode) {
            case 0:
                JSONObject jsonObject = (JSONObject) o;
                // Dismissed before parsing, so the dialog closes even when the reply lacks the
                // expected key.
                activity.progressDialog.dismiss();
                try {
                    Toast.makeText(activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                JSONObject response = (JSONObject) o;
                activity.progressDialog.dismiss();
                try {
                    // A missing or non-array "member_list" throws JSONException, which is only
                    // printed, so JSON_PARSE_DATA_AFTER_WEBCALL is not called.
                    JSONArray jsonArray = response.getJSONArray("member_list");  // Parsing json
                    activity.JSON_PARSE_DATA_AFTER_WEBCALL(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both branches do the same work, so the mode does not change how failures are handled.
        switch (this.mode) {
            case 1:
                activity.progressDialog.dismiss();
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                Toast.makeText(activity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                break;

            default:
                activity.progressDialog.dismiss();
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                Toast.makeText(activity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
