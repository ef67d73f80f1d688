// Stand-in for Firebase Auth's PhoneAuthProvider (not served): instead of sending an SMS, verifyPhoneNumber
// makes up a 6-digit code and a verification id, keeps them, and reports onCodeSent on the main thread.
// A test reads the code with lastCodeSent().
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new HashMap<>();
    private static String lastCode;

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        if (options.phoneNumber == null || !options.phoneNumber.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        synchronized (CODES) {
            CODES.put(verificationId, code);
            lastCode = code;
        }
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static String lastCodeSent() {
        synchronized (CODES) {
            return lastCode;
        }
    }

    static boolean codeMatches(PhoneAuthCredential credential) {
        synchronized (CODES) {
            String code = CODES.get(credential.verificationId);
            return code != null && code.equals(credential.smsCode);
        }
    }

    public static final class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
