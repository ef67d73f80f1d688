/*
 * Handles the new_password answer. It always dismisses the progress and password dialogs and shows
 * the server's message. Then it either returns to sign-in or clears the code so it can be typed
 * again.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/** The server's answer to the new password: its message; on success back to sign-in, else the code is typed again. */
public final class FpOtpPasswordListener implements Response.Listener {
    public final FpOtpVerificationActivity activity;
    public final Dialog dialog;

    public FpOtpPasswordListener(FpOtpVerificationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        activity.progressDialog.dismiss();
        // optString gives "" when there is no message, so the toast can show empty text.
        Toast.makeText(activity.getApplicationContext(), json.optString("message"), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // The status must be the exact string "true". A missing status gives "" and takes the
        // retry branch.
        if (TextUtils.equals(json.optString("status"), "true")) {
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            // Finishing here closes the forgot-password screen, so Back does not return to it
            // after a successful reset.
            activity.finish();
        } else {
            // Clearing the code view lets the member type a new code and fire the completion
            // listener again.
            activity.otpView.setText("");
        }
    }
}
