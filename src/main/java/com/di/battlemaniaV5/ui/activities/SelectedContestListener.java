/*
 * Handles replies and failures for the contest detail screen's requests, choosing what to do from
 * the byte type it was built with. In onResponse, type 0 hands "challenge_list" to the activity's
 * JSON_PARSE_DATA_AFTER_WEBCALL. When "status" is "true", type 3 opens the won-success dialog, and
 * types 5 and 7 open the error-success dialog. Type 9 only shows the message, and any other type
 * hides the action views on success. onErrorResponse does the same for every type: it closes the
 * loading dialog, logs the error and shows a fixed retry toast.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class SelectedContestListener implements Response.Listener, Response.ErrorListener {
    /**
     * Used by both callbacks. The values with their own response cases (0, 3, 5, 7, 9) and those
     * with their own error cases (1, 2, 4, 6, 8) do not overlap, but both switches also have a
     * default.
     */
    public final byte type;
    public final SelectedMyContestActivity activity;

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        byte b = this.type;
        SelectedMyContestActivity selectedMyContestActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        switch (b) {
            case 0:
                Log.d("mylist----", jSONObject.toString());
                // Dismissed before parsing, so a missing "challenge_list" still closes the dialog.
                selectedMyContestActivity.loadingDialog.dismiss();
                try {
                    selectedMyContestActivity.JSON_PARSE_DATA_AFTER_WEBCALL(jSONObject.getJSONArray("challenge_list"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Although default appears before cases 3, 5, 7 and 9, a Java switch matches by value,
            // so those cases are still reached. Only types without a case, such as 1 or 2, land
            // here.
            default:
                selectedMyContestActivity.loadingDialog.dismiss();
                Log.d("upload lost result", jSONObject.toString());
                // A second dismiss on a dialog that is already closed has no effect, so the
                // repeated calls in these branches change nothing.
                selectedMyContestActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        // On success the action and secondary action views are hidden and the
                        // status view is shown.
                        selectedMyContestActivity.actionView.setVisibility(View.GONE);
                        selectedMyContestActivity.statusView.setVisibility(View.VISIBLE);
                        selectedMyContestActivity.secondaryActionView.setVisibility(View.GONE);
                    }
                    // The server message is shown whatever the status. A missing "message" throws
                    // after the views have already changed.
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e2) {
                    selectedMyContestActivity.loadingDialog.dismiss();
                    e2.printStackTrace();
                    return;
                }
            case 3:
                selectedMyContestActivity.loadingDialog.dismiss();
                selectedMyContestActivity.loadingDialog.dismiss();
                try {
                    Log.d("upload won result", jSONObject.toString());
                    selectedMyContestActivity.loadingDialog.dismiss();
                    // The status is read once into a local and logged before the comparison.
                    String string = jSONObject.getString("status");
                    Log.d("uploadstatus", string);
                    if (TextUtils.equals(string, "true")) {
                        // The won dialog opens first, and the server message toast follows in
                        // either outcome.
                        selectedMyContestActivity.openSuccessWonDialog();
                    }
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException unused) {
                    return;
                }
            case 5:
                selectedMyContestActivity.loadingDialog.dismiss();
                Log.d("upload lost result", jSONObject.toString());
                selectedMyContestActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        // Cases 5 and 7 open the same error-success dialog; 7 only adds more log
                        // lines.
                        selectedMyContestActivity.openSuccessErrorDialog();
                    }
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e3) {
                    selectedMyContestActivity.loadingDialog.dismiss();
                    e3.printStackTrace();
                    return;
                }
            case 7:
                selectedMyContestActivity.loadingDialog.dismiss();
                Log.d("upload lost result", jSONObject.toString());
                selectedMyContestActivity.loadingDialog.dismiss();
                try {
                    Log.d("upload error result", jSONObject.toString());
                    selectedMyContestActivity.loadingDialog.dismiss();
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        selectedMyContestActivity.openSuccessErrorDialog();
                    }
                    Toast.makeText(selectedMyContestActivity.getApplicationContext(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e5) {
                    Log.d("exception", "-----");
                    e5.printStackTrace();
                    return;
                }
            case 9:
                selectedMyContestActivity.loadingDialog.dismiss();
                Log.d("cancel challenge", jSONObject.toString());
                selectedMyContestActivity.loadingDialog.dismiss();
                try {
                    // Either outcome toasts the server message the same way, so the status check
                    // chooses no different action. A missing "status" still sends control to the
                    // catch.
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Toast.makeText(selectedMyContestActivity.getApplicationContext(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Toast.makeText(selectedMyContestActivity.getApplicationContext(), jSONObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e4) {
                    selectedMyContestActivity.loadingDialog.dismiss();
                    e4.printStackTrace();
                    return;
                }
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // The type does not change the outcome here. Each case and the default dismiss the dialog,
        // log the error prefixed with "error" and show the same toast.
        byte b = this.type;
        SelectedMyContestActivity selectedMyContestActivity = this.activity;
        switch (b) {
            case 1:
                selectedMyContestActivity.loadingDialog.dismiss();
                StringBuilder sb = new StringBuilder("error");
                sb.append(volleyError);
                Log.d("**VolleyError", sb.toString());
                // This toast uses the activity itself as context, whereas onResponse uses the
                // application context.
                Toast.makeText(selectedMyContestActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                selectedMyContestActivity.loadingDialog.dismiss();
                StringBuilder sb2 = new StringBuilder("error");
                sb2.append(volleyError);
                Log.d("**VolleyError", sb2.toString());
                Toast.makeText(selectedMyContestActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                selectedMyContestActivity.loadingDialog.dismiss();
                StringBuilder sb3 = new StringBuilder("error");
                sb3.append(volleyError);
                Log.d("**VolleyError", sb3.toString());
                Toast.makeText(selectedMyContestActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                selectedMyContestActivity.loadingDialog.dismiss();
                StringBuilder sb4 = new StringBuilder("error");
                sb4.append(volleyError);
                Log.d("**VolleyError", sb4.toString());
                Toast.makeText(selectedMyContestActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                selectedMyContestActivity.loadingDialog.dismiss();
                StringBuilder sb5 = new StringBuilder("error");
                sb5.append(volleyError);
                Log.d("**VolleyError", sb5.toString());
                Toast.makeText(selectedMyContestActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            default:
                selectedMyContestActivity.loadingDialog.dismiss();
                StringBuilder sb6 = new StringBuilder("error");
                sb6.append(volleyError);
                Log.d("**VolleyError", sb6.toString());
                Toast.makeText(selectedMyContestActivity, "Request failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * Binds the listener to one screen and one request type. The same instance can be registered
     * as both listener and error listener.
     */
    public SelectedContestListener(SelectedMyContestActivity selectedMyContestActivity, byte b) {
        this.type = b;
        this.activity = selectedMyContestActivity;
    }
}
