/*
 * Firebase phone-verification callbacks for the account-creation screen, which is reached through
 * owner.activity. When a code is sent, the screen toasts, closes its loading dialog and hands
 * every entered signup field plus the verification ID to OtpVerifyActivity. Automatic verification
 * signs in directly with the credential. Failure closes the dialog and shows a generic message.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.di.battlemaniaV5.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class PhoneAuthCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {

    public final AccountHost owner;

    public PhoneAuthCallbacks(AccountHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        super.onCodeSent(verificationId, forceResendingToken);
        CreateNewAccount macc = owner.activity;
        ApiHelper.showToast(macc.resources, R.string.otp_send_successfully, macc.getApplicationContext(), Toast.LENGTH_SHORT);
        macc.loadingDialog.dismiss();
        Intent i = new Intent(macc.getApplicationContext(), OtpVerifyActivity.class);
        i.putExtra("FIRST_NAME", macc.firstName);
        i.putExtra("LAST_NAME", macc.lastName);
        i.putExtra("USER_NAME", macc.userName);
        i.putExtra("MOBILE_NO", macc.mobileNumber);
        i.putExtra("EMAIL_ID", macc.email);
        i.putExtra("PASS", macc.password);
        i.putExtra("CPASS", macc.confirmPassword);
        i.putExtra("PROMO_CODE", macc.promoCode);
        // A phone credential can be built only from this ID together with the code the user types,
        // so it travels with the signup fields.
        i.putExtra("API_OTP", verificationId);
        i.putExtra("COUNTRY_CODE", macc.countryCode);
        macc.startActivity(i);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        CreateNewAccount macc = owner.activity;
        // This path runs when Firebase verifies without a typed code. The activity-scoped listener
        // is dropped if the activity stops before sign-in finishes.
        macc.firebaseAuth.signInWithCredential(phoneAuthCredential).addOnCompleteListener(macc, new SignInCompleteListener(macc, (byte) 1));
    }

    @Override
    public final void onVerificationFailed(FirebaseException e) {
        e.printStackTrace();
        Log.d("failed", e.getMessage());
        CreateNewAccount macc = owner.activity;
        // The dialog is closed here too, so the screen is not left blocked after a failure.
        macc.loadingDialog.dismiss();
        Toast.makeText(macc, "Something went wrong, Please try again", Toast.LENGTH_SHORT).show();
    }

}
