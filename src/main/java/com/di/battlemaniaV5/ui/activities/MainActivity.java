/*
 * Runs the sign-in screen and the account steps that branch from it. onCreate prepares locale
 * resources, the dialog, Firebase, the messaging token and the Google client, then wires four
 * buttons to MainActivityClickListener kinds. Password sign-in posts through loginUser, and Google
 * sign-in returns in onActivityResult, which posts to google_login. A Google member without a
 * number then goes through openMobileDialog, a phone code, openotpdialog and finally updateMobile.
 * The pending fields carry the member's data across these asynchronous steps and must be filled
 * before verification finishes.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.cashfree.pg.image_caching.ActionResponseListener;
import com.cashfree.pg.image_caching.CallbackDispatcher;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mukesh.OtpView;

import org.json.JSONException;
import org.json.JSONObject;

/** The sign-in screen: user name and password, Google sign-in, forgot password, create account. */
public class MainActivity extends AppCompatActivity {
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
    public String pendingMemberId;
    public String pendingMobile;
    public String pendingSubmit;
    public String pendingUserName;
    public String pendingCredential;
    public String pendingEmail;
    public String pendingApiToken;
    public String pendingNewUser;
    public String pendingFirstName;
    public String pendingLastName;
    public String pendingCountryCode;
    public EditText usernameInput;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = LocaleHelper.setLocale(this);
        // context, localeContext and localizedContext are one locale-adjusted context under three
        // names, read by different listeners.
        localeContext = context;
        localizedContext = context;
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        // progressDialog and loadingDialog are the same object, so dismissing either name closes
        // the one dialog.
        progressDialog = loadingDialog;
        firebaseAuth = FirebaseAuth.getInstance();
        // The token arrives asynchronously, so playerId stays null until MainTokenListener has
        // run.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MainTokenListener(this));
        phoneAuthCallbacks = new MainPhoneVerificationCallbacks(this);
        // onActivityResult compares against this value, so results from other launches are
        // ignored.
        googleSignInRequestCode = 101;
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(resources.getString(R.string.default_web_client_id)).requestEmail().build());
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        // Kinds map to buttons: 4 sign in, 1 Google, 2 forgot password, 3 create account. Kind 0
        // is the resend link set in openotpdialog.
        findViewById(R.id.login).setOnClickListener(new MainActivityClickListener(this, (byte) 4));
        findViewById(R.id.googlesignin).setOnClickListener(new MainActivityClickListener(this, (byte) 1));
        findViewById(R.id.forgotpassword).setOnClickListener(new MainActivityClickListener(this, (byte) 2));
        findViewById(R.id.createaccount).setOnClickListener(new MainActivityClickListener(this, (byte) 3));
    }

    /** Posts the credentials; TaskDispatcher kind 1 keeps the signed-in member and opens home. */
    public void loginUser(String username, String password, String submit) {
        loadingDialog.show();
        JSONObject body = new JSONObject();
        // A failed put is only logged, and the request is still sent with the fields that made it
        // in.
        try {
            body.put("user_name", username);
            body.put("password", password);
            body.put("submit", submit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new queue is made on every call and replaces the field. Method 1 is Volley's POST, and
        // TaskDispatcher is given the typed user name and password with the reply.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new EnglishLocalizedRequest(1, resources.getString(R.string.api) + "login", body,
                new TaskDispatcher(this, username, password, (byte) 1), new ErrorResponseHandler((byte) 1)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in request code is handled. A failed account fetch is logged and
        // nothing is posted.
        if (requestCode != googleSignInRequestCode) return;
        GoogleSignInAccount account;
        try {
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            Log.w("google sign in", "failed: " + e.getStatusCode());
            return;
        }
        // The Google names are kept for the member's record; the mobile step sends them on (updateMobile).
        pendingFirstName = account.getGivenName() == null ? "" : account.getGivenName();
        pendingLastName = account.getFamilyName() == null ? "" : account.getFamilyName();
        // Missing Google values become empty strings, so the body always has these keys.
        String googleId = account.getId() == null ? "" : account.getId();
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            // org.json drops a key whose value is null, so an account without an email sends no
            // email_id.
            body.put("email_id", account.getEmail());
            body.put("google_id", googleId);
            body.put("first_name", pendingFirstName);
            body.put("last_name", pendingLastName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // ActionResponseListener gets the Google id, email and names to use together with the
        // server's reply.
        requestQueue.add(new EnglishLocalizedRequest(1, resources.getString(R.string.api) + "google_login", body,
                new ActionResponseListener(this, googleId, account.getEmail(), pendingFirstName, pendingLastName, (byte) 1), new ErrorResponseHandler((byte) 1)));
    }

    /** A Google member without a mobile number gives one; MainActivityClickListener 0 sends it a code. */
    public void openMobileDialog(String memberId, String userName, String credential, String email, String apiToken, String newUser) {
        // These copies outlive the dialog. MainPhoneVerificationCallbacks and
        // MobileSignInCompleteListener read them to call updateMobile once the number is verified.
        pendingMemberId = memberId;
        pendingUserName = userName;
        pendingCredential = credential;
        pendingEmail = email;
        pendingApiToken = apiToken;
        pendingNewUser = newUser;
        // A new dialog is made on each call. Its listener receives this dialog so it can read the
        // country code and number from it.
        mobileDialog = new Dialog(this);
        mobileDialog.setContentView(R.layout.mobile_dialog);
        mobileDialog.findViewById(R.id.sendotp).setOnClickListener(new MobileDialogClickListener(this, mobileDialog));
        mobileDialog.show();
    }

    /** The code entry of the mobile step; it takes mobileDialog's place, so a resend (click listener 0) closes it. */
    public void openotpdialog(String verificationId) {
        mobileDialog = new Dialog(this);
        mobileDialog.setContentView(R.layout.otp_verify);
        OtpView otpView = mobileDialog.findViewById(R.id.otpview);
        // CallbackDispatcher kind 0 holds this send's verification id for the code typed into the
        // OtpView.
        otpView.setOtpCompletionListener(new CallbackDispatcher(this, verificationId, (byte) 0));
        resendOtpText = mobileDialog.findViewById(R.id.resend);
        resendOtpText.setOnClickListener(new MainActivityClickListener(this, (byte) 0));
        // The resend timer starts as soon as the dialog is built, before it is shown.
        new ResendOtpTimer(this).start();
        mobileDialog.show();
    }

    /** The forgot-password dialog: SendOtpClickListener asks the server for a code. */
    public void resetPassword() {
        // Each call builds a new dialog. SendOtpClickListener gets the email-or-mobile field, its
        // own button and the dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.forgot_password_dialog);
        Button send = dialog.findViewById(R.id.sendotp);
        send.setOnClickListener(new SendOtpClickListener(this, dialog.findViewById(R.id.emailmobile), send, dialog));
        dialog.show();
    }

    /** Saves the verified mobile number on the server; LoginResponseListener then keeps the member and opens home. */
    public void updateMobile(String memberId, String userName, String credential, String email, String apiToken, String newUser,
                             String firstName, String lastName, String countryCode, String mobile, String submit) {
        progressDialog.show();
        JSONObject body = new JSONObject();
        // Only the member id, token, country code, number and submit go in the body. The user
        // name, credential, email and names travel to LoginResponseListener for use after the
        // reply.
        try {
            body.put("member_id", memberId);
            body.put("api_token", apiToken);
            body.put("country_code", countryCode);
            body.put("mobile_no", mobile);
            body.put("submit", submit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // MainJsonRequest is built with this activity and posts to update_mobile; put failures
        // above are only logged.
        requestQueue.add(new MainJsonRequest(this, resources.getString(R.string.api) + "update_mobile", body,
                new LoginResponseListener(this, memberId, userName, credential, email, mobile, apiToken, firstName, lastName),
                new ErrorResponseHandler((byte) 1)));
    }
}
