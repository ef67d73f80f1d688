/*
 * Handles the server's JSON replies on the profile screen and, as an OTP-entry listener, turns a
 * typed code into a Firebase phone sign-in. One class serves three flows chosen by mode: 0 applies
 * a confirmed mobile-number update to the locally stored user, 1 starts Firebase phone
 * verification once the server accepts a number, and any other value applies a password change.
 * Every flow reads and writes fields of the shared MyProfileActivity, mainly its progress dialog,
 * FirebaseAuth instance and UserLocalStore. The meaning of text depends on the flow: a mobile
 * number, a new password, or the verification ID passed to the credential.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mukesh.OnOtpCompletionListener;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

// mode 0: mobile number update result, 1: mobile check result (starts phone verification), otherwise: password reset result
public final class MobileUpdateCallback implements Response.Listener, OnOtpCompletionListener {

    /**
     * Profile screen whose progress dialog, inputs, auth instance and stored-user fields every
     * branch reads or writes.
     */
    public final MyProfileActivity activity;
    /**
     * Payload for the chosen flow: the mobile number in modes 0 and 1, the new password otherwise;
     * onOtpCompleted passes it as the verification ID.
     */
    public final String text;
    /**
     * Any value other than 0 or 1 selects the password flow; the password-change caller passes 3.
     */
    public final byte mode;
    public MobileUpdateCallback(MyProfileActivity c,String st,byte mode){
        this.mode = mode;
        activity=c;text=st;
    }
    @Override
    public void onOtpCompleted(String s) {
    // The dialog is shown before the asynchronous sign-in; ProfileUpdateListener receives the
    // outcome, and passing the activity to addOnCompleteListener scopes that listener to the
    // activity's lifecycle.
    activity.progressDialog.show();
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(text, s);
        activity.firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new ProfileUpdateListener(activity));
}
    @Override
    public void onResponse(Object o) {
        // Arrow-form cases never fall through, so exactly one flow runs per reply; each branch
        // casts the reply to JSONObject, so any other type throws ClassCastException.
        switch (mode){
            case 0 -> {
                JSONObject response = (JSONObject) o;
                Log.d("update mobile response", response.toString());
                activity.progressDialog.dismiss();
                try {
                    // getString throws JSONException when status is missing, which lands in the
                    // catch below.
                    String status = response.getString("status");
                    // matches with the literal pattern "true" succeeds only on that exact string,
                    // the same as equals here.
                    if (status.matches("true")) {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.mobile_number_successfully_verified), Toast.LENGTH_SHORT).show();
                        // Disabling the button and setting its label to the verified text is what
                        // lets a later profile save pass its verify-button check.
                        activity.verifyButton.setEnabled(false);
                        activity.verifyButton.setText(activity.getResources().getString(R.string.verified));
                        // Reloads the logged-in user and stores a copy that is identical except
                        // that the phone is replaced by text, so later reads of the stored user
                        // see the verified number.
                        activity.userLocalStore = new UserLocalStore(activity.getApplicationContext());
                        CurrentUser logedinuser=activity.userLocalStore.getLoggedInUser();
                        CurrentUser newuser = new CurrentUser(logedinuser.getMemberid(), logedinuser.getUsername(), logedinuser.getPassword(), logedinuser.getEmail(), text,logedinuser.getToken(),logedinuser.getFirstName(),logedinuser.getLastName());
                        UserLocalStore userLocalStore = new UserLocalStore(activity.getApplicationContext());
                        userLocalStore.storeUserData(newuser);
                    } else
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    activity.progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
            case 1 -> {
                JSONObject response = (JSONObject) o;
                try {
                    String status = response.getString("status");
                    if (TextUtils.equals(status, "true")) {
                        // The country code is prefixed to the number, e.g. "+91" and "9876543210"
                        // give "+919876543210"; results arrive on the activity's
                        // verificationCallbacks, and the progress dialog stays showing on this
                        // path.
                        PhoneAuthOptions options =
                                PhoneAuthOptions.newBuilder(activity.firebaseAuth)
                                        .setPhoneNumber(activity.countryCode + text)       // Phone number to verify
                                        .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                        .setActivity(activity)                 // Activity (for callback binding)
                                        .setCallbacks(activity.verificationCallbacks)          // OnVerificationStateChangedCallbacks
                                        .build();
                        PhoneAuthProvider.verifyPhoneNumber(options);


                    } else {
                        // Only the rejection path dismisses the dialog here.
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    activity.progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
            default -> {
                JSONObject response = (JSONObject) o;
                // Dismissed before parsing, so the dialog closes even when the reply lacks fields.
                activity.progressDialog.dismiss();
                try {
                    String status = response.getString("status");
                    CurrentUser logedinuser, newuser;
                    UserLocalStore userLocalStore;
                    if (status.matches("true")) {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                        activity.userLocalStore = new UserLocalStore(activity.getApplicationContext());
                        logedinuser=activity.userLocalStore.getLoggedInUser();
                        // Copy of the stored user with only the password replaced by text, which
                        // holds the confirmed new password.
                        newuser = new CurrentUser(logedinuser.getMemberid(), logedinuser.getUsername(), text, logedinuser.getEmail(), logedinuser.getPhone(),logedinuser.getToken(),logedinuser.getFirstName(),logedinuser.getLastName());
                        userLocalStore = new UserLocalStore(activity.getApplicationContext());
                        userLocalStore.storeUserData(newuser);
                    } else {
                        Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                    // The three password inputs are cleared whether the change succeeded or not; a
                    // missing JSON key throws before this point and skips it.
                    activity.oldPasswordInput.setText("");
                    activity.newPasswordInput.setText("");
                    activity.retypePasswordInput.setText("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
