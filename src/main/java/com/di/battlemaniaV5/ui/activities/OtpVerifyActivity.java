/*
 * Second step of registration. onCreate reads the sign-up form from the intent extras, starts
 * fetching the messaging token, and arms the OTP view and the resend button with its countdown. A
 * finished code entry goes to OtpVerifyCallback. registeruser posts the collected fields to the
 * register endpoint with the token as player_id. The public fields are shared with those callbacks
 * and with the resend listener, which reads firebaseAuth, countryCode and mobileNumber.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.cashfree.pg.image_caching.ActionResponseListener;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mukesh.OtpView;

import org.json.JSONException;
import org.json.JSONObject;

/** Registration's phone code (OtpVerifyCallback checks it), then the register call. */
public class OtpVerifyActivity extends AppCompatActivity {
    public Context context;
    public String countryCode;
    public String email;
    public FirebaseAuth firebaseAuth;
    public String firebaseToken;
    public String firstName;
    public String lastName;
    public LoadingDialog loadingDialog;
    public String mobileNumber;
    public OtpView otpView;
    public String password;
    public String promoCode;
    public TextView resendText;
    public Resources resources;
    public GoogleSignInClient signInClient;
    public String userName;
    public String verificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verify);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        firebaseAuth = FirebaseAuth.getInstance();
        signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
        firstName = getIntent().getStringExtra("FIRST_NAME");
        lastName = getIntent().getStringExtra("LAST_NAME");
        userName = getIntent().getStringExtra("USER_NAME");
        mobileNumber = getIntent().getStringExtra("MOBILE_NO");
        email = getIntent().getStringExtra("EMAIL_ID");
        password = getIntent().getStringExtra("PASS");
        promoCode = getIntent().getStringExtra("PROMO_CODE");
        verificationId = getIntent().getStringExtra("API_OTP");
        countryCode = getIntent().getStringExtra("COUNTRY_CODE");
        // The token fetch is asynchronous and its completion goes to OtpVerifyCallback kind 1.
        // registeruser reads firebaseToken whenever it runs, so a registration sent before the
        // fetch completes carries whatever the field holds at that moment.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OtpVerifyCallback(this, (byte) 1));
        otpView = findViewById(R.id.otpview);
        // The same callback class, with kind 0, handles a finished code entry.
        otpView.setOtpCompletionListener(new OtpVerifyCallback(this, (byte) 0));
        resendText = findViewById(R.id.resend);
        resendText.setOnClickListener(new OtpVerifyClickListener(this));
        // The resend button starts disabled and its timer runs from the moment the screen opens.
        countdown();
    }

    public void countdown() {
        // The button is disabled before the timer starts, so it cannot be tapped during the wait.
        resendText.setEnabled(false);
        new ResendCountDownTimer(this).start();
    }

    /** Registers the verified member; ActionResponseListener keeps it and opens home. */
    public void registeruser(String firstName, String lastName, String userName, String mobile, String email, String password, String submit) {
        // The name, mobile, email and password arguments shadow the fields of the same names; only
        // countryCode, promoCode and firebaseToken are read from fields.
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("first_name", firstName);
            body.put("last_name", lastName);
            body.put("user_name", userName);
            body.put("mobile_no", mobile);
            body.put("email_id", email);
            body.put("password", password);
            body.put("country_code", countryCode);
            body.put("promo_code", promoCode);
            // org.json's put removes the key when the value is null. So a token not yet fetched,
            // or a missing PROMO_CODE extra, leaves player_id or promo_code out of the body
            // instead of sending null.
            body.put("player_id", firebaseToken);
            body.put("submit", submit);
        } catch (JSONException e) {
            // If building the body fails, the partly built body is still sent below.
            e.printStackTrace();
        }
        // The success listener is handed the user name, password, email and mobile, while errors
        // go to a new OtpVerifyCallback of kind 0.
        Volley.newRequestQueue(getApplicationContext()).add(new OtpVerifyRequest(this, resources.getString(R.string.api) + "register", body,
                new ActionResponseListener(this, userName, password, email, mobile, (byte) 0), new OtpVerifyCallback(this, (byte) 0)));
    }
}
