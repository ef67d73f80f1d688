/*
 * Firebase phone-auth callbacks for the Google member's mobile step in MainActivity. A sent code
 * shows a toast and opens the code-entry dialog with the verification id. Automatic verification
 * skips that dialog and saves the number at once through updateMobile with the pending fields. A
 * failure is logged and answered with a fixed English toast.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;
import android.widget.Toast;

import com.di.battlemaniaV5.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Firebase phone-auth callbacks for MainActivity. Every outcome dismisses the activity's progress
 * dialog first.
 */
public final class MainPhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final MainActivity activity;

    public MainPhoneVerificationCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);
        this.activity.progressDialog.dismiss();
        Log.d("codesent", verificationId);
        ApiHelper.showToast(this.activity.localizedContext, R.string.otp_send_successfully, this.activity.getApplicationContext(), Toast.LENGTH_SHORT);
        // The verification id goes to openotpdialog, which hands it to the code listener.
        this.activity.openotpdialog(verificationId);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        this.activity.progressDialog.dismiss();
        // Every value comes from the pending fields set by openMobileDialog and
        // MobileDialogClickListener, so they must be filled before verification starts.
        this.activity.updateMobile(this.activity.pendingMemberId, this.activity.pendingUserName, this.activity.pendingCredential, this.activity.pendingEmail, this.activity.pendingApiToken, this.activity.pendingNewUser, this.activity.pendingFirstName, this.activity.pendingLastName, this.activity.pendingCountryCode, this.activity.pendingMobile, this.activity.pendingSubmit);
    }

    @Override
    public final void onVerificationFailed(FirebaseException firebaseException) {
        firebaseException.printStackTrace();
        Log.d("failed", firebaseException.getMessage());
        this.activity.progressDialog.dismiss();
        // This message is a fixed English string, not a localized resource.
        Toast.makeText(this.activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
    }
}
