// Stand-in for Firebase Auth's FirebaseAuth (not served): signs in with a phone credential only when
// its code is the one PhoneAuthProvider made up for that verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    // The app reads no signed-in user, so this stand-in keeps none and has nothing to clear.
    public void signOut() {
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        if (!PhoneAuthProvider.codeMatches(credential)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return Tasks.forResult(new AuthResult() {});
    }
}
