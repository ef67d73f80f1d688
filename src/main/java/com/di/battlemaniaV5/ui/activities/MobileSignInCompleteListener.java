/*
 * Completes the Firebase phone sign-in begun from the Google member's code dialog. On success it
 * closes the activity's current mobileDialog and saves the number through updateMobile with the
 * pending fields. On failure it closes the loading dialog and shows the wrong-code toast.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.Toast;

import com.di.battlemaniaV5.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/** The phone sign-in of the Google member's mobile step: a right code saves the number, a wrong one says so. */
public class MobileSignInCompleteListener implements OnCompleteListener<AuthResult> {
    private final MainActivity activity;

    public MobileSignInCompleteListener(MainActivity activity, byte kind) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            // At this point mobileDialog is the code dialog, because openotpdialog replaced the
            // field.
            activity.mobileDialog.dismiss();
            activity.updateMobile(activity.pendingMemberId, activity.pendingUserName, activity.pendingCredential, activity.pendingEmail, activity.pendingApiToken,
                    activity.pendingNewUser, activity.pendingFirstName, activity.pendingLastName, activity.pendingCountryCode, activity.pendingMobile, activity.pendingSubmit);
            return;
        }
        // loadingDialog and progressDialog are the same object in MainActivity, so this closes the
        // one shared dialog.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, activity.resources.getString(R.string.wrong_otp), Toast.LENGTH_SHORT).show();
    }
}
