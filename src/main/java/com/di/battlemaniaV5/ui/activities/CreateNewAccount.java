/*
 * Collects and checks the registration form locally, then sends the user name, e-mail, mobile
 * number and promo code to the check_member endpoint. Firebase auth, the Google sign-in client and
 * the phone-verification callbacks are set up in onCreate so that later steps can use them. The
 * country names and codes come from two parallel resource arrays, and the first code is the
 * default. The values read in register() stay in public fields, so later steps can use the name
 * and password that this request does not send.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Registration form: the server checks it (kind 4), a phone code is sent and OtpVerifyActivity registers. */
public class CreateNewAccount extends AppCompatActivity {
    /**
     * The fields below are public so helper listeners and callbacks in this package can read and
     * write the form state directly.
     */
    public String confirmPassword;
    public Context context;
    public String countryCode;
    public TextView countryCodeText;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_account);
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        // localizedResources and resources point to the same object, so either name gives the
        // localized strings.
        localizedResources = resources;
        loadingDialog = new LoadingDialog(this);
        firebaseAuth = FirebaseAuth.getInstance();
        signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
        // AccountHost carries a reference to this activity into PhoneAuthCallbacks, so
        // verification events can reach the form state.
        AccountHost host = new AccountHost();
        host.activity = this;
        verificationCallbacks = new PhoneAuthCallbacks(host);
        // The names and codes arrays are matched by index: entry 0 of each belongs together, and
        // code 0 is shown until another is picked.
        spinnerNames = Arrays.asList(resources.getStringArray(R.array.country_names));
        spinnerCodes = Arrays.asList(resources.getStringArray(R.array.country_codes));
        countryCode = spinnerCodes.get(0);
        countryCodeText = findViewById(R.id.countrycode);
        countryCodeText.setText(countryCode);
        // Kind 0 handles the country code text and kind 1 handles the sign-in link. Both share one
        // listener class.
        countryCodeText.setOnClickListener(new CreateAccountClickListener(this, (byte) 0));
        findViewById(R.id.signin).setOnClickListener(new CreateAccountClickListener(this, (byte) 1));
        findViewById(R.id.register).setOnClickListener(new CreateAccountRegisterListener(this));
    }

    /** Required fields, no space in the user name, matching passwords; then the server's check. */
    public void register() {
        // The order of this array matters, because indexes 0 to 4 are read back below as first
        // name, last name, user name, mobile number and password. E-mail and promo code are
        // optional and are left out of the loop.
        EditText[] required = {findViewById(R.id.firstname), findViewById(R.id.lastname), findViewById(R.id.username),
                findViewById(R.id.mobileno), findViewById(R.id.password)};
        for (EditText field : required) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(resources.getString(R.string.required));
                return;
            }
        }
        firstName = required[0].getText().toString().trim();
        lastName = required[1].getText().toString().trim();
        userName = required[2].getText().toString().trim();
        mobileNumber = required[3].getText().toString().trim();
        // Neither password is trimmed, so the match check below compares exactly what was typed. "
        // abc" and "abc" count as different.
        password = required[4].getText().toString();
        email = ((EditText) findViewById(R.id.email)).getText().toString().trim();
        EditText confirm = findViewById(R.id.cpassword);
        confirmPassword = confirm.getText().toString();
        promoCode = ((EditText) findViewById(R.id.promocode)).getText().toString().trim();
        // Only the plain space character is looked for here.
        if (userName.contains(" ")) {
            required[2].setError(resources.getString(R.string.no_space_allowed));
            return;
        }
        if (!password.equals(confirmPassword)) {
            confirm.setError(resources.getString(R.string.password_not_matched___));
            return;
        }
        // The dialog is shown only after every local check has passed, so an early return never
        // leaves it on screen.
        loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("user_name", userName);
            body.put("email_id", email);
            body.put("mobile_no", mobileNumber);
            body.put("promo_code", promoCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The mobile number is passed as typed, without countryCode.
        Volley.newRequestQueue(getApplicationContext()).add(new CreateAccountRequest(this, resources.getString(R.string.api) + "check_member",
                body, new com.cashfree.pg.image_caching.CallbackDispatcher(this, mobileNumber, (byte) 4), new androidx.fragment.app.a((byte) 4)));
    }
}
