package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.mukesh.OtpView;

public class FpOtpVerificationActivity extends AppCompatActivity {
    public Context localizedContext;
    public Resources localizedResources;
    public String mobile;
    public OtpView otpView;
    public Dialog progressDialog;
    public TextView resendText;
    public String sentOtp;

    public void createnewpass(String p0) {
    }
}
