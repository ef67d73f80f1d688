/*
 * Routes clicks on the login screen to one of several actions picked by a byte code fixed at
 * construction, so one class serves several buttons. Each action reads dialogs, Firebase auth, the
 * Google sign-in client or the input fields straight from the activity, so they must be set before
 * a click.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.di.battlemaniaV5.R;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final byte action;
    //0 sends the phone OTP, 1 starts Google sign-in, 2 resets the password, 3 opens account creation, anything else logs in
    public MainActivityClickListener(MainActivity a,byte act)
    {
        action=act;
        activity=a;
    }
    @Override
    public final void onClick(View v) {
        final String username ,password;
        switch(action)
        {
            case 0:
                activity.mobileDialog.dismiss();
                activity.progressDialog.show();
                // The number is the country code followed by the mobile number, e.g. "+91" and
                // "9876543210" give "+919876543210"; the wait is set to 60 seconds.
                PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(activity.firebaseAuth).setPhoneNumber(activity.countryCode+ activity.mobileNumber)
                        .setTimeout(60L,TimeUnit.SECONDS).setActivity(activity).setCallbacks(activity.phoneAuthCallbacks).build());
                return;
            case 1: activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), activity.googleSignInRequestCode);return;
            case 2:  activity.resetPassword();break;
            case 3:  activity.startActivity(new Intent(activity.getApplicationContext(), CreateNewAccount.class));break;
            default: username =  activity.usernameInput.getText().toString();
                password =  activity.passwordInput.getText().toString();
                // Username is checked before password, so only the first empty field gets an
                // error, and login runs only when both are non-empty.
                if (TextUtils.isEmpty( activity.usernameInput.getText().toString())) {
                     activity.usernameInput.setError(activity.resources.getString(R.string.username_required___));
                } else if (TextUtils.isEmpty(password)) {
                     activity.passwordInput.setError(activity.resources.getString(R.string.password_required___));
                } else {
                    activity.loginUser(username, password, "login");
                }
        }
    }
}
