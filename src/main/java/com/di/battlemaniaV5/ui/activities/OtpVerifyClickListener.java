/*
 * Resends the phone code. A tap shows the activity's loading dialog and asks Firebase phone auth
 * to verify the same number again, with the results going to OtpVerifyCallbacks.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

/** Resend on the registration code screen: a new phone code to the same number (OtpVerifyCallbacks). */
public final class OtpVerifyClickListener implements View.OnClickListener {
    public final OtpVerifyActivity activity;

    public OtpVerifyClickListener(OtpVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.show();
        // The number is countryCode followed directly by mobileNumber with nothing inserted
        // between them. The request times out after 60 seconds, and setActivity ties the flow to
        // this activity.
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(activity.firebaseAuth)
                .setPhoneNumber(activity.countryCode + activity.mobileNumber).setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity).setCallbacks(new OtpVerifyCallbacks(activity)).build());
    }
}
