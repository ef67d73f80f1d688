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
        this.activity.openotpdialog(verificationId);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        this.activity.progressDialog.dismiss();
        MainActivity mainActivity = this.activity;
        mainActivity.updateMobile(mainActivity.updateArg1, this.activity.updateArg2, this.activity.updateArg3, this.activity.updateArg4, this.activity.updateArg5, this.activity.updateArg6, this.activity.updateArg7, this.activity.updateArg8, this.activity.updateArg9, this.activity.updateArg10, this.activity.updateArg11);
    }

    @Override
    public final void onVerificationFailed(FirebaseException firebaseException) {
        firebaseException.printStackTrace();
        Log.d("failed", firebaseException.getMessage());
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
    }
}
