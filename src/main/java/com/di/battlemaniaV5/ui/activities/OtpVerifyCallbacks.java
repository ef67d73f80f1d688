/*
 * Reacts to Firebase phone-verification events for the OTP screen. When a code is sent, it closes
 * the loading dialog, starts the resend countdown and keeps the verification id on the activity.
 * When Firebase verifies on its own, it signs in directly. On failure, it logs the error, closes
 * the dialog and shows a toast.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.di.battlemaniaV5.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class OtpVerifyCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final OtpVerifyActivity activity;

    public OtpVerifyCallbacks(OtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeSent(@NonNull String verificationID, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationID, forceResendingToken);
        activity.loadingDialog.dismiss();
        activity.countdown();
        activity.verificationId = verificationID;
        ApiHelper.showToast(activity.resources, R.string.otp_send_successfully, activity.getApplicationContext(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
        // Passing the activity ties the listener to its lifecycle, so Firebase drops it once the
        // activity stops. The sign-in result goes to OtpVerifyCallback in mode 3.
        activity.firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(activity, new OtpVerifyCallback(activity, (byte) 3));
    }

    @Override
    public void onVerificationFailed(@NonNull FirebaseException e) {
        e.printStackTrace();
        Log.d("failed", e.getMessage());
        activity.loadingDialog.dismiss();
        Toast.makeText(activity,"Something went wrong, Please try again",Toast.LENGTH_SHORT).show();
    }
}
