package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.mukesh.OtpView;

import org.json.JSONException;
import org.json.JSONObject;

/** Forgot password: the code the server sent (FpOtpListener checks it), then the new password. */
public class FpOtpVerificationActivity extends AppCompatActivity {
    public Context localizedContext;
    public Resources localizedResources;
    public String memberId;
    public String mobile;
    public OtpView otpView;
    public Dialog progressDialog;
    public TextView resendText;
    public String sentOtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verify);
        localizedContext = LocaleHelper.setLocale(this);
        localizedResources = localizedContext.getResources();
        progressDialog = new LoadingDialog(this);
        mobile = getIntent().getStringExtra("EP");
        memberId = getIntent().getStringExtra("MID");
        sentOtp = getIntent().getStringExtra("OTP");
        FpOtpListener listener = new FpOtpListener(this);
        otpView = findViewById(R.id.otpview);
        otpView.setOtpCompletionListener(listener);
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(v -> {
            resendText.setEnabled(false);
            progressDialog.show();
            JSONObject body = new JSONObject();
            try {
                body.put("email_mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Volley.newRequestQueue(getApplicationContext()).add(new FpOtpRequest(this,
                    localizedResources.getString(R.string.api) + "sendOTP", body, listener, listener));
            new ResendTimer(this).start();
        });
        new ResendTimer(this).start();
    }

    /** Asks for the new password twice and saves it with the code the server sent. */
    public void createnewpass(String emailMobile) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.new_password_dialog);
        EditText newPass = dialog.findViewById(R.id.newpass);
        EditText retype = dialog.findViewById(R.id.retypenewpass);
        dialog.findViewById(R.id.savenewpass).setOnClickListener(v -> {
            String password = newPass.getText().toString();
            if (TextUtils.isEmpty(password)) {
                newPass.setError(localizedResources.getString(R.string.enter_new_password));
            } else if (!password.equals(retype.getText().toString())) {
                retype.setError(localizedResources.getString(R.string.password_not_matched___));
            } else {
                progressDialog.show();
                JSONObject body = new JSONObject();
                try {
                    body.put("member_id", memberId);
                    body.put("otp", sentOtp);
                    body.put("password", password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Volley.newRequestQueue(getApplicationContext()).add(new EnglishLocalizedRequest(1,
                        localizedResources.getString(R.string.api) + "new_password", body, response -> {
                    JSONObject json = (JSONObject) response;
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), json.optString("message"), Toast.LENGTH_SHORT).show();
                    if (TextUtils.equals(json.optString("status"), "true")) {
                        dialog.dismiss();
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                }, new FpOtpListener(this)));
            }
        });
        dialog.show();
    }
}
