/*
 * Drives OTP verification on OtpVerifyActivity: a typed code becomes a Firebase phone credential,
 * and the sign-in result decides whether the activity registers the user. In mode 1 the same class
 * receives a Firebase token result and stores it on the activity. As a Volley error listener it
 * signs out of Firebase. onOtpCompleted needs the activity's verificationId to be set, and its
 * sign-in result goes to a new instance in mode 3, which takes the default branch.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.di.battlemaniaV5.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mukesh.OnOtpCompletionListener;

public final class OtpVerifyCallback implements OnCompleteListener, OnOtpCompletionListener, Response.ErrorListener {
    /**
     * 1 handles a token fetch; any other value, including the 3 used for sign-in, handles a
     * sign-in result.
     */
    public final byte mode;
    public OtpVerifyCallback(OtpVerifyActivity a,byte mode){activity=a;this.mode = mode;}
    public final OtpVerifyActivity activity;
    @Override
    public void onComplete(Task task) {
        switch (mode){
            case 1 -> {
                if (!task.isSuccessful()) {
                    Log.d("FIREBASE TOKEN", "ERROR");
                }else {
                    // Get the Firebase token
                    String token = (String) task.getResult();

                    Log.d("FIREBASE TOKEN", "LENGTH"+token.length()+" : "+token);

                    // Kept on the activity for later use; when the fetch fails, the field is left
                    // unchanged.
                    activity.firebaseToken = token;
                }
            }
            default -> {
                if (task.isSuccessful()) {
                    // Sign in success, register the user
                    Log.d("TAG", "signInWithCredential:success");

                    // Registration uses the form values the activity stored earlier, with the
                    // action "register".
                    activity.registeruser(activity.firstName, activity.lastName, activity.userName, activity.mobileNumber, activity.email, activity.password, "register");
                } else {
                    // Sign in failed, display a message
                    Log.w("TAG", "signInWithCredential:failure", task.getException());
                    // The generic failure toast is always shown; an invalid code also shows the
                    // wrong-OTP message and clears the OTP box for another try.
                    Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                        ApiHelper.showToast(activity.resources, R.string.wrong_otp, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                        activity.otpView.setText("");

                    }
                }
            }
        }
    }

    @Override
    public void onOtpCompleted(String s) {
        // verificationId must already be set on the activity; the listener is tied to the
        // activity's lifecycle through addOnCompleteListener(activity, ...).
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(activity.verificationId, s);
        activity.firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OtpVerifyCallback(activity,(byte)3));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Signing out first means a failed server request leaves no Firebase phone session behind.
        activity.firebaseAuth.signOut();
        VolleyLog.e("Error: ", error.getMessage());
    }
}
