/*
 * Runs the profile screen: details, photo, mobile verification and password change. onCreate
 * resolves locale resources, reads the logged-in member and wires each control to a
 * MyProfileClickListener kind. It then queues the country list, whose reply fills the
 * index-aligned countryNames and countryCodes. Changing the number runs checkMobile, then a
 * Firebase code through ProfilePhoneVerificationCallbacks, openotpdialog and updateMobile, each
 * reply handled by a MobileUpdateCallback kind. requestQueue is created in onCreate and must exist
 * before checkMobile or updateMobile runs.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mukesh.OtpView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The member's profile: details and photo, mobile verification by OTP, and the password change. */
public class MyProfileActivity extends AppCompatActivity {
    public Context context;
    public String countryCode;
    public TextView countryCodeText;
    public List<String> countryCodes;
    public List<String> countryNames;
    public CurrentUser currentUser;
    public Dialog dobDialog;
    public EditText dobInput;
    public EditText emailInput;
    public RadioButton femaleRadio;
    public FirebaseAuth firebaseAuth;
    public EditText firstNameInput;
    public RadioGroup genderGroup;
    public String imageFileName;
    public EditText lastNameInput;
    public LoadingDialog loadingDialog;
    public Resources localeResources;
    public Context localizedContext;
    public RadioButton maleRadio;
    public Dialog mobileConfirmDialog;
    public EditText mobileInput;
    public EditText mobileNumberEdit;
    public EditText mobileNumberInput;
    public EditText newPasswordInput;
    public EditText oldPasswordInput;
    public Dialog otpDialog;
    public OtpView otpEdit;
    public RequestQueue passwordRequestQueue;
    public ImageView profileImage;
    public byte[] profileImageBytes;
    public RequestQueue profileRequestQueue;
    public Dialog progressDialog;
    public RequestQueue requestQueue;
    public TextView resendView;
    public Resources resources;
    public EditText retypePasswordInput;
    public CurrentUser user;
    public UserLocalStore userLocalStore;
    public EditText userNameInput;
    public PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks;
    public Button verifyButton;
    public TextView verifyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // The listeners reach the same objects under different names.
        context = localizedContext = LocaleHelper.setLocale(this);
        resources = localeResources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        // progressDialog and loadingDialog are one dialog, so a show under one name and a dismiss
        // under the other match up.
        progressDialog = loadingDialog;
        userLocalStore = new UserLocalStore(this);
        // user and currentUser are the same member object, read once here.
        user = currentUser = userLocalStore.getLoggedInUser();
        firebaseAuth = FirebaseAuth.getInstance();
        verificationCallbacks = new ProfilePhoneVerificationCallbacks(this);
        dobDialog = new Dialog(this);
        // Resend (MyProfileClickListener 0) closes the OTP dialog as mobileConfirmDialog.
        otpDialog = mobileConfirmDialog = new Dialog(this);
        profileImage = findViewById(R.id.profileimage);
        firstNameInput = findViewById(R.id.profilefirstname);
        lastNameInput = findViewById(R.id.profilelastname);
        userNameInput = findViewById(R.id.profileusername);
        emailInput = findViewById(R.id.profileemail);
        countryCodeText = findViewById(R.id.profilecountrycode);
        mobileInput = mobileNumberInput = mobileNumberEdit = findViewById(R.id.profilemobile);
        // verifyTextView and verifyButton point at the same view.
        verifyTextView = verifyButton = findViewById(R.id.profileverify);
        dobInput = findViewById(R.id.profiledob);
        genderGroup = findViewById(R.id.profilegender);
        maleRadio = findViewById(R.id.male);
        femaleRadio = findViewById(R.id.female);
        oldPasswordInput = findViewById(R.id.oldpassword);
        newPasswordInput = findViewById(R.id.newpassword);
        retypePasswordInput = findViewById(R.id.retypepassword);
        mobileInput.addTextChangedListener(new ProfilePhoneTextWatcher(this));
        // Kinds: 2 back, 3 country code field, 4 date of birth, 5 verify, 6 photo, 7 save, 8
        // password reset. Kind 0 is the resend link set in openotpdialog.
        findViewById(R.id.profileback).setOnClickListener(new MyProfileClickListener(this, (byte) 2));
        countryCodeText.setOnClickListener(new MyProfileClickListener(this, (byte) 3));
        dobInput.setOnClickListener(new MyProfileClickListener(this, (byte) 4));
        verifyButton.setOnClickListener(new MyProfileClickListener(this, (byte) 5));
        profileImage.setOnClickListener(new MyProfileClickListener(this, (byte) 6));
        findViewById(R.id.profilesave).setOnClickListener(new MyProfileClickListener(this, (byte) 7));
        findViewById(R.id.resetpassword).setOnClickListener(new MyProfileClickListener(this, (byte) 8));
        loadingDialog.show();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The loading dialog shown above stays up while this country-list request runs. With
        // caching off, each opening asks the server again.
        ProfileBasicAuthRequest request = new ProfileBasicAuthRequest(this, resources.getString(R.string.api) + "all_country",
                new ProfileResponseListener(this), new ErrorResponseHandler((byte) 13));
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Rebuilds both lists from scratch and keeps them index-aligned: the name at position i goes
     * with the code at position i. getString throws JSONException when country_name or p_code is
     * missing, leaving the lists partly filled and passing the exception to the caller.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray countries) throws JSONException {
        countryNames = new ArrayList<>();
        countryCodes = new ArrayList<>();
        for (int i = 0; i < countries.length(); i++) {
            countryNames.add(countries.getJSONObject(i).getString("country_name"));
            countryCodes.add(countries.getJSONObject(i).getString("p_code"));
        }
    }

    /** Asks the server whether the number is free; MobileUpdateCallback 1 then sends the code. */
    public void checkMobile(String mobile) {
        // Shows the shared progress dialog. The body takes the member id from the member read in
        // onCreate.
        progressDialog.show();
        Map<String, String> body = new HashMap<>();
        body.put("member_id", currentUser.getMemberid());
        body.put("mobile_no", mobile);
        // MobileUpdateCallback kind 1 keeps the number for the next step, and failures go to
        // LoggingErrorListener kind 52.
        requestQueue.add(new CheckMobileRequest(this, resources.getString(R.string.api) + "check_mobile", new JSONObject(body),
                new MobileUpdateCallback(this, mobile, (byte) 1), new LoggingErrorListener((byte) 52)));
    }

    /** Saves the verified number; MobileUpdateCallback 0 shows the result. */
    public void updateMobile(String mobile, String code) {
        // No progress dialog is shown here. The body adds the member's token and the country code
        // to the id and number.
        Map<String, String> body = new HashMap<>();
        body.put("member_id", currentUser.getMemberid());
        body.put("api_token", currentUser.getToken());
        body.put("mobile_no", mobile);
        body.put("country_code", code);
        requestQueue.add(new UpdateMobileRequest(this, resources.getString(R.string.api) + "update_mobile", new JSONObject(body),
                new MobileUpdateCallback(this, mobile, (byte) 0), new LoggingErrorListener((byte) 53)));
    }

    public void openotpdialog(String verificationId) {
        loadingDialog.dismiss();
        // otpDialog is the one Dialog made in onCreate, so each call replaces its content and
        // listeners rather than stacking new dialogs.
        otpDialog.setContentView(R.layout.profile_otp_dialog);
        otpEdit = otpDialog.findViewById(R.id.profileotp);
        // The verification id from this send goes to MobileUpdateCallback kind 2, the code
        // listener.
        otpEdit.setOtpCompletionListener(new MobileUpdateCallback(this, verificationId, (byte) 2));
        resendView = otpDialog.findViewById(R.id.profileresend);
        // Resend starts disabled, and the timer is started right after.
        resendView.setEnabled(false);
        resendView.setOnClickListener(new MyProfileClickListener(this, (byte) 0));
        new ProfileResendOtpTimer(this).start();
        otpDialog.show();
    }

    public void openImagePicker() {
        // Uses request code 1 and accepts any image type; onActivityResult reads the picked
        // content URI.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    public void requestImagePermission() {
        // The OK button's DialogActionListener gets kind 0 on API 33 and above and kind 1 below.
        // The dialog has no other button.
        new AlertDialog.Builder(this).setMessage(resources.getString(R.string.profile_photo_permission))
                .setPositiveButton(resources.getString(R.string.ok), new DialogActionListener(this, (byte) (Build.VERSION.SDK_INT >= 33 ? 0 : 1)))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked and the request code is not, so a grant from any
        // request opens the picker, and a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) openImagePicker();
    }

    /** The picked picture is shown and kept as JPEG bytes for the next save. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored; the request code is not checked
        // here either.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // try-with-resources closes the stream. A stream that does not decode gives a null
            // bitmap, and the NullPointerException from compress falls into the RuntimeException
            // catch, leaving the earlier bytes and image in place.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Quality 80 of 100, and the new bytes replace any earlier pick.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            profileImageBytes = jpeg.toByteArray();
            // Member id 42 gives profile_42.jpg.
            imageFileName = "profile_" + currentUser.getMemberid() + ".jpg";
            profileImage.setImageBitmap(bitmap);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }
}
