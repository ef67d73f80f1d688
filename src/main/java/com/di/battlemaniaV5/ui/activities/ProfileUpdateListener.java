/*
 * Serves the profile screen as two listeners: a Firebase task listener for the OTP check of a new
 * mobile number, and a Volley error listener for the profile picture upload. A successful check
 * closes the OTP dialog and passes the typed number and country code to updateMobile.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.di.battlemaniaV5.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;

public final class ProfileUpdateListener implements OnCompleteListener, Response.ErrorListener {

    public final MyProfileActivity activity;

    public ProfileUpdateListener(MyProfileActivity myProfileActivity) {
        activity = myProfileActivity;
    }

    @Override
    public void onComplete(@NonNull Task task) {

        if (task.isSuccessful()) {
            activity.otpDialog.dismiss();
            activity.updateMobile(activity.mobileNumberEdit.getText().toString(), activity.countryCode);
        } else {
            // Shown for every failure; a wrong code also gets its own toast below.
            Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show();
            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                ApiHelper.showToast(activity.resources, R.string.wrong_otp, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                activity.otpEdit.setText("");
                // The loading dialog is dismissed only for an invalid code, and other failures
                // leave it as it was.
                activity.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        // Uses the fixed text when the error carries no message, and attaches the error so its
        // stack trace is logged too.
        Log.e("ProfileUpload", error.getMessage() == null ? "Profile picture upload failed. Please try again." : error.getMessage(), error);
        Toast.makeText(activity, "Profile picture upload failed. Please try again.", Toast.LENGTH_LONG).show();
    }
}
