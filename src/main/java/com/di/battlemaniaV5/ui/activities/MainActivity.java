package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import org.json.JSONException;
import org.json.JSONObject;

/** The sign-in screen: user name and password, Google sign-in, forgot password, create account. */
public class MainActivity extends AppCompatActivity {
    public static int classInitMarker;
    public Context context;
    public String countryCode;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    public int googleSignInRequestCode;
    public LoadingDialog loadingDialog;
    public Context localeContext;
    public Context localizedContext;
    public Dialog mobileDialog;
    public String mobileNumber;
    public EditText passwordInput;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks phoneAuthCallbacks;
    public String playerId;
    public Dialog progressDialog;
    public RequestQueue requestQueue;
    public TextView resendOtpText;
    public Resources resources;
    public String updateArg1;
    public String updateArg10;
    public String updateArg11;
    public String updateArg2;
    public String updateArg3;
    public String updateArg4;
    public String updateArg5;
    public String updateArg6;
    public String updateArg7;
    public String updateArg8;
    public String updateArg9;
    public EditText usernameInput;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = LocaleHelper.setLocale(this);
        localeContext = context;
        localizedContext = context;
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        progressDialog = loadingDialog;
        firebaseAuth = FirebaseAuth.getInstance();
        googleSignInRequestCode = 101;
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(resources.getString(R.string.default_web_client_id)).requestEmail().build());
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new MainActivityClickListener(this, (byte) 4));
        findViewById(R.id.googlesignin).setOnClickListener(new MainActivityClickListener(this, (byte) 1));
        findViewById(R.id.forgotpassword).setOnClickListener(new MainActivityClickListener(this, (byte) 2));
        findViewById(R.id.createaccount).setOnClickListener(new MainActivityClickListener(this, (byte) 3));
    }

    /** Posts the credentials; TaskDispatcher kind 1 keeps the signed-in member and opens home. */
    public void loginUser(String username, String password, String submit) {
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("user_name", username);
            body.put("password", password);
            body.put("submit", submit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new EnglishLocalizedRequest(1, resources.getString(R.string.api) + "login", body,
                new TaskDispatcher(this, username, password, (byte) 1), new ErrorResponseHandler((byte) 1)));
    }

    public void openMobileDialog(String p0, String p1, String p2, String p3, String p4, String p5) {
    }

    public void openotpdialog(String p0) {
    }

    public void resetPassword() {
    }

    public void updateMobile(String p0, String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10) {
    }
}
