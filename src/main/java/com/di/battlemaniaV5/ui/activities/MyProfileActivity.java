package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import java.util.List;
import org.json.JSONArray;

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
    public byte[] imageBytes;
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
    public EditText otpEdit;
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

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }

    public void checkMobile(String p0) {
    }

    public void openImagePicker() {
    }

    public void openotpdialog(String p0) {
    }

    public void requestImagePermission() {
    }

    public void updateMobile(String p0, String p1) {
    }
}
