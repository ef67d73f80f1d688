/*
 * Hosts the forgot-password steps. It reads the target ("EP") and member id ("MID") from the
 * intent and attaches FpOtpListener to the code view. It also wires the resend text and starts the
 * first resend countdown. createnewpass later opens a dialog whose save button posts the new
 * password through FpOtpClickListener kind 1. The fields are public because those listeners and
 * ResendTimer read and change them.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.mukesh.OtpView;

/** Forgot password: the code the member was sent, then the new password; the server checks both together. */
public class FpOtpVerificationActivity extends AppCompatActivity {
    public Context localizedContext;
    public Resources localizedResources;
    public String memberId;
    public String mobile;
    public OtpView otpView;
    /**
     * This is a LoadingDialog, typed as Dialog. The helper listeners show and dismiss it around
     * every request.
     */
    public Dialog progressDialog;
    public TextView resendText;
    /** The code as typed; it goes with the new password and the server checks it. */
    public String sentOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verify);
        localizedContext = LocaleHelper.setLocale(this);
        localizedResources = localizedContext.getResources();
        progressDialog = new LoadingDialog(this);
        // getStringExtra returns null when an extra is missing, and that null is then put into the
        // request bodies.
        mobile = getIntent().getStringExtra("EP");
        memberId = getIntent().getStringExtra("MID");
        FpOtpListener listener = new FpOtpListener(this);
        otpView = findViewById(R.id.otpview);
        otpView.setOtpCompletionListener(listener);
        resendText = findViewById(R.id.resend);
        // The dialog is passed as null here because kind 0 never touches it.
        resendText.setOnClickListener(new FpOtpClickListener(this, null, (byte) 0));
        // The countdown starts as soon as the screen opens, just as it does after each resend.
        new ResendTimer(this).start();
    }

    /** Asks for the new password twice and saves it with the typed code. */
    public void createnewpass(String emailMobile) {
        // A new dialog is built on each call, and its save button is bound to that same dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.new_password_dialog);
        dialog.findViewById(R.id.savenewpass).setOnClickListener(new FpOtpClickListener(this, dialog, (byte) 1));
        dialog.show();
    }
}
