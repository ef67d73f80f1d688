/*
 * Receives Firebase phone-verification events for MyProfileActivity and drives its dialogs. A sent
 * code opens the OTP dialog, automatic verification closes both dialogs and saves the number, and
 * a failure removes the loading dialog and shows a toast. Every callback reads the activity's
 * fields directly, so loadingDialog, resources and mobileNumberInput must be set before
 * verification starts.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.di.battlemaniaV5.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class ProfilePhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks{
    private final MyProfileActivity activity;
    public ProfilePhoneVerificationCallbacks(MyProfileActivity ac)
    {
        activity=ac;
    }
    @Override
    public final void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(s, forceResendingToken);
        Log.d("codesent",s);
        Toast.makeText(activity.getApplicationContext(),activity.resources.getString(R.string.otp_send_successfully),Toast.LENGTH_SHORT).show();
        // The verification ID from Firebase goes to the OTP dialog, which needs it to build a
        // credential from the code the user types.
        activity.openotpdialog(s);

    }

    @Override
    public final void onVerificationCompleted(@NonNull PhoneAuthCredential phoneAuthCredential) {
        // The loading dialog goes first, before the OTP dialog and the save that follows.
        activity.loadingDialog.dismiss();
        // otpDialog is used without a null check, so it must already be set when Firebase
        // auto-verifies the number.
        activity.otpDialog.dismiss();
        // The number is read from the input field now, not when the code was sent. Editing the
        // field in between changes what is saved.
        activity.updateMobile(activity.mobileNumberInput.getText().toString(),activity.countryCode);

    }

    @Override
    public final void onVerificationFailed(@NonNull FirebaseException e) {
        e.printStackTrace();
        Log.d("failed",e.getMessage());
        // Only the spinner is dismissed here; an open OTP dialog is left as it is, and the message
        // is fixed English text rather than a string resource.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();

    }
}
