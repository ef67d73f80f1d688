package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.mukesh.OtpView;

public class OtpVerifyActivity extends AppCompatActivity {
    public String additionalUserInfo;
    public static int classInitMarker;
    public Context context;
    public String email;
    public String extraUserInfo;
    public FirebaseAuth firebaseAuth;
    public String firebaseToken;
    public String firstName;
    public String lastName;
    public LoadingDialog loadingDialog;
    public String mobileNumber;
    public OtpView otpView;
    public String password;
    public TextView resendText;
    public Resources resources;
    public GoogleSignInClient signInClient;
    public String userName;
    public String verificationId;

    public void countdown() {
    }

    public void registeruser(String p0, String p1, String p2, String p3, String p4, String p5, String p6) {
    }
}
