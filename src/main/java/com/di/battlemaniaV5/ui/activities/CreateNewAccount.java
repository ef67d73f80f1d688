package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import java.util.List;

public class CreateNewAccount extends AppCompatActivity {
    public String confirmPassword;
    public Context context;
    public String countryCode;
    public String email;
    public FirebaseAuth firebaseAuth;
    public String firstName;
    public String lastName;
    public LoadingDialog loadingDialog;
    public Resources localizedResources;
    public String mobileNumber;
    public String password;
    public String promoCode;
    public Resources resources;
    public GoogleSignInClient signInClient;
    public List<String> spinnerCodes;
    public List<String> spinnerNames;
    public String userName;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
}
