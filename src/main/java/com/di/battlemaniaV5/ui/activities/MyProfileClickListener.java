/*
 * Routes every click on the profile screen to one of nine actions chosen by the byte given at
 * construction, so one class backs all of MyProfileActivity's buttons and dialog controls. Actions
 * that reach the server either call the activity's checkMobile or post JSON to the
 * update_myprofile endpoint through a Volley queue that is created on first use and kept on the
 * activity. Profile edits send submit "save" and password changes send "reset". A hard-coded demo
 * account is blocked from every edit, and mobile checks depend on an otp flag in the SMINFO shared
 * preferences.
 */
package com.di.battlemaniaV5.ui.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MyProfileClickListener implements View.OnClickListener {
    /**
     * Screen whose views, dialogs, user data and request queues each action reads or writes.
     */
    public final MyProfileActivity activity;
    /**
     * 0 confirms the mobile number, 1 cancels the date picker, 2 goes back, 3 opens the country
     * list, 4 opens the date picker, 5 verifies the mobile number, 6 opens the image picker, 7
     * saves the profile, and any other value changes the password.
     */
    public final byte action;
    public MyProfileClickListener(MyProfileActivity c, byte i1){
        activity=c;action=i1;
    }
    @Override
    public final void onClick(View v) {
        switch (action){
            case 0->{
                // Confirmation path: unlike action 5, it shows the progress dialog before checking
                // the trimmed number.
                activity.mobileConfirmDialog.dismiss();
                activity.progressDialog.show();
                activity.checkMobile(activity.mobileInput.getText().toString().trim());
            }
            case 1->{activity.dobDialog.dismiss();}
            case 2->{activity.onBackPressed();}
            case 3->{
                // A new country dialog is built on each click; setCancelable(false) blocks the
                // back key and outside touches, so the close icon and the row listeners, which are
                // both handed the dialog, are the only controls given it.
                final Dialog countries = new Dialog(activity);
                // A color value of 0 is fully transparent, so only the layout's own background
                // shows.
                countries.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                countries.setCancelable(false);
                WindowManager.LayoutParams wmlp = countries.getWindow().getAttributes();
                countries.getWindow().setAttributes(wmlp);
                countries.setContentView(R.layout.spinner_layout);
                ImageView cancel=countries.findViewById(R.id.spinnercancel);
                LinearLayout spinneritem=countries.findViewById(R.id.spinneritemll);
                // countryNames and countryCodes are read with the same index, so the names list
                // must be at least as long as the codes list; e.g. row 2 shows countryNames[2]
                // followed by countryCodes[2] in parentheses.
                for (int i=0;i<activity.countryCodes.size();i++){
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each row takes the full width
                    // and its natural height.
                    LinearLayout.LayoutParams dim=new LinearLayout.LayoutParams(-1,-2);
                    View view = activity.getLayoutInflater().inflate(R.layout.spinner_item_layout, null);
                    view.setLayoutParams(dim);
                    TextView tv=view.findViewById(R.id.tv);
                    tv.setText(activity.countryNames.get(i)+" ("+ activity.countryCodes.get(i)+")");
                    tv.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.CountryCodeClickListener(activity, i, countries, (byte) 3));
                    spinneritem.addView(view);
                }
                cancel.setOnClickListener(new DialogCloseClickListener(countries,(byte)8));
                countries.create();
                countries.show();
            }
            case 4->{
                // The layout is set again on every click, so the picker and buttons are looked up
                // fresh each time; cancel reuses this class with action 1, which only dismisses
                // the dialog.
                activity.dobDialog.setContentView(R.layout.dobpicker);
                DatePicker picker = activity.dobDialog.findViewById(R.id.datepicker);
                Button btnSet = activity.dobDialog.findViewById(R.id.dob_set);
                Button btnCancel = activity.dobDialog.findViewById(R.id.dob_cancel);
                btnSet.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.subview.payment.DateOfBirthClickListener(activity,picker,(byte)8));
                btnCancel.setOnClickListener(new MyProfileClickListener(activity,(byte)1));
                activity.dobDialog.show();

            }
            case 5->{
                // The demo account is matched only when both member id "21" and username
                // "demouser" agree.
                if (TextUtils.equals(activity.currentUser.getMemberid(), "21") && TextUtils.equals(activity.currentUser.getUsername(), "demouser")) {
                    Toast.makeText(activity, "You can't update demo profile", Toast.LENGTH_SHORT).show();
                } else {
                    // A stored otp value of "no", or no stored value, turns verification off and
                    // makes this click do nothing; any other value enables the length check.
                    String status = activity.getSharedPreferences("SMINFO", Context.MODE_PRIVATE).getString("otp", "no");
                    if (!TextUtils.equals(status, "no")) {
                        // The trimmed length must be 7 to 15 characters inclusive; e.g. 6 digits
                        // sets the error and 10 digits goes on to checkMobile.
                        if (activity.mobileInput.getText().toString().trim().length() < 7 || activity.mobileInput.getText().toString().trim().length() > 15) {
                            activity.mobileInput.setError(activity.getResources().getString(R.string.wrong_mobile_number___));
                        } else {
                            activity.checkMobile(activity.mobileInput.getText().toString().trim());
                        }
                    }
                }
            }
            case 6->{
                // On API 33 and later the READ_MEDIA_IMAGES permission is checked, and on earlier
                // versions WRITE_EXTERNAL_STORAGE; in both cases a granted permission opens the
                // picker at once, and otherwise the activity requests it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        activity.openImagePicker();
                    } else {
                        activity.requestImagePermission();
                    }
                }else{
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        activity.openImagePicker();
                    } else {
                        activity.requestImagePermission();
                    }
                }
            }
            case 7->{
                if (TextUtils.equals(activity.currentUser.getMemberid(), "21") && TextUtils.equals(activity.currentUser.getUsername(), "demouser")) {
                    Toast.makeText(activity, "You can't update demo profile", Toast.LENGTH_SHORT).show();
                } else {

                    // The inputs are read untrimmed, so any whitespace is sent as typed.
                    String first_name = activity.firstNameInput.getText().toString(), last_name = activity.lastNameInput.getText().toString(), user_name = activity.userNameInput.getText().toString();

                    // Any space in the username rejects the save before the other checks run.
                    if (user_name.contains(" ")) {
                        activity.userNameInput.setError(activity.resources.getString(R.string.no_space_allowed));
                    } else {

                        String emailID = activity.emailInput.getText().toString();
                        String mobile_no = activity.mobileInput.getText().toString();
                        // Length is checked on the untrimmed text, so surrounding spaces count
                        // toward the 7 to 15 range, unlike in action 5.
                        if (mobile_no.length() < 7 || mobile_no.length() > 15) {
                            activity.mobileInput.setError(activity.resources.getString(R.string.wrong_mobile_number___));
                        } else {
                            String status = activity.getSharedPreferences("SMINFO", Context.MODE_PRIVATE).getString("otp", "no");
                            // Saving is allowed when OTP is off, or when the verify button no
                            // longer shows the verify label, which happens after a confirmed
                            // mobile update sets it to the verified text; otherwise the user is
                            // asked to verify first.
                            if (TextUtils.equals(status, "no") || !TextUtils.equals(activity.verifyButton.getText().toString(), activity.getResources().getString(R.string.verify))) {
                                String dob = activity.dobInput.getText().toString();

                                int selectedRadioButtonId = activity.genderGroup.getCheckedRadioButtonId();
                                // Gender code: female gives "1", male gives "0", and no selection
                                // gives "-1".
                                String gender = selectedRadioButtonId == R.id.female ? "1"
                                        : selectedRadioButtonId == R.id.male ? "0" : "-1";
                                activity.progressDialog.show();
                                // The queue is created once and kept on the activity for later
                                // saves.
                                if (activity.profileRequestQueue == null) {
                                    activity.profileRequestQueue = Volley.newRequestQueue(activity.getApplicationContext());
                                }
                                StringBuilder ss = ApiHelper.newUrlBuilder(activity.profileRequestQueue);
                                // Both the profile save and the password reset build their URL the
                                // same way, from the api string resource plus the update_myprofile
                                // path.
                                String URL = ApiHelper.appendResourceString(activity.resources, R.string.api, ss, "update_myprofile");

                                // a picked profile image is sent with the profile update request
                                if (activity.profileImageBytes != null && activity.profileImageBytes.length != 0) {
                                    // When image bytes are present, ProfileUpdateRequest sends the
                                    // form fields with the image, and ProfileUpdateCallback in
                                    // mode 1 receives the reply.
                                    ProfileUpdateRequest rost_req = new ProfileUpdateRequest(activity, URL, new ProfileUpdateCallback(activity,user_name, emailID, mobile_no, first_name, last_name,(byte)1), new ProfileUpdateListener(activity), first_name, last_name, user_name, mobile_no, emailID, dob, gender);
                                    RequestQueue requestQueue = activity.profileRequestQueue;
                                    requestQueue.add(rost_req);
                                } else {
                                    // The cache is cleared and caching is turned off below, so the
                                    // save is not answered from Volley's cache.
                                    activity.profileRequestQueue.getCache().clear();
                                    Map m = new HashMap();

                                    // Request body; member_id, member_pass and country_code come
                                    // from activity state, and the remaining keys come from the
                                    // form.
                                    m.put("member_id", activity.currentUser.getMemberid());
                                    m.put("first_name", first_name);
                                    m.put("last_name", last_name);
                                    m.put("user_name", user_name);

                                    m.put("mobile_no", mobile_no);
                                    m.put("email_id", emailID);
                                    m.put("dob", dob);

                                    m.put("gender", gender);
                                    // "save" tells this call apart from the password reset, which
                                    // posts to the same endpoint with "reset".
                                    m.put("submit", "save");
                                    m.put("member_pass",activity.currentUser.getPassword());
                                    m.put("country_code",activity.countryCode);
                                    // Mode 0 of ProfileUpdateCallback handles this JSON reply, and
                                    // mode 1 handles the image request above; both get the same
                                    // edited values.
                                    Request<JSONObject> jsonObjectRequest = new ProfileSaveRequest(activity, URL, new JSONObject(m), new ProfileUpdateCallback(activity,user_name, emailID, mobile_no, first_name, last_name,(byte) 0), new ErrorResponseHandler((byte) 12));

                                    jsonObjectRequest.setShouldCache(false);
                                    activity.profileRequestQueue.add(jsonObjectRequest);
                                }
                            } else {
                                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.please_verify_mobile_number), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
            default -> {
                // Password change: each check returns on the first failure, so a click shows at
                // most one field error, in the order old, new, retype, mismatch.
                if (TextUtils.equals(activity.currentUser.getMemberid(), "21") && TextUtils.equals(activity.currentUser.getUsername(), "demouser")) {
                    Toast.makeText(activity, "You can't update demo profile", Toast.LENGTH_SHORT).show();
                } else {

                    String oldpass = activity.oldPasswordInput.getText().toString();
                    String newpass = activity.newPasswordInput.getText().toString();
                    String confirmpass = activity.retypePasswordInput.getText().toString();
                    if (TextUtils.isEmpty(oldpass)) {
                        activity.oldPasswordInput.setError(activity.resources.getString(R.string.enter_password));
                        return;
                    }
                    if (TextUtils.isEmpty(newpass)) {
                        activity.newPasswordInput.setError(activity.resources.getString(R.string.enter_new_password));
                        return;
                    }
                    if (TextUtils.isEmpty(confirmpass)) {
                        activity.retypePasswordInput.setError(activity.resources.getString(R.string.retype_new_password));
                        return;
                    }
                    // Only the new and retyped values are compared; the old password is not
                    // checked locally and is sent as entered.
                    if (!TextUtils.equals(newpass, confirmpass)) {
                        activity.retypePasswordInput.setError(activity.resources.getString(R.string.password_not_matched___));
                        return;
                    }
                    activity.progressDialog.show();
                    // This queue is separate from the one used for profile saves and is also
                    // created on first use.
                    if (activity.passwordRequestQueue == null) {
                        activity.passwordRequestQueue = Volley.newRequestQueue(activity.getApplicationContext());
                    }

                    StringBuilder ss1 = ApiHelper.newUrlBuilder(activity.passwordRequestQueue);

                    String URL = ApiHelper.appendResourceString(activity.resources, R.string.api, ss1, "update_myprofile");
                    Map m = new HashMap();
                    m.put("oldpass", oldpass);
                    m.put("newpass", newpass);
                    m.put("confpass", confirmpass);
                    m.put("submit", "reset");
                    m.put("member_id", activity.currentUser.getMemberid());
                    // confirmpass equals newpass at this point, so MobileUpdateCallback's password
                    // branch stores the new password locally after success; 3 only selects that
                    // branch.
                    Request<JSONObject> jsonObjectRequest = new PasswordResetRequest(activity, URL, new JSONObject(m), new MobileUpdateCallback(activity,confirmpass,(byte)3), new ErrorResponseHandler((byte) 10));
                    jsonObjectRequest.setShouldCache(false);
                    activity.passwordRequestQueue.add(jsonObjectRequest);
                }

            }
        }
    }
}
