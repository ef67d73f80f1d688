/*
 * Watches the profile phone field and, on each edit, updates the verify label when the SMINFO
 * preferences hold an "otp" value other than "no". The label reads "verified" and is disabled when
 * the text matches the stored phone; otherwise it reads "verify" and is enabled.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.di.battlemaniaV5.R;

public final class ProfilePhoneTextWatcher implements TextWatcher {

    public final MyProfileActivity profileActivity;

    public ProfilePhoneTextWatcher(MyProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String reg;
        SharedPreferences sharedPreferences = profileActivity.getSharedPreferences("SMINFO", Context.MODE_PRIVATE);
        // A missing key yields "no", so the label is left untouched.
        reg = sharedPreferences.getString("otp", "no");
        if (!TextUtils.equals(reg, "no")){
            // Hides the label only when the stored phone trims to empty and the field is empty
            // too. With stored "" and typed "5", the label is shown.
            if (TextUtils.equals(profileActivity.currentUser.getPhone().trim(), "") && TextUtils.equals(profileActivity.currentUser.getPhone().trim(), s)) {
                profileActivity.verifyTextView.setVisibility(View.GONE);
            } else {
                profileActivity.verifyTextView.setVisibility(View.VISIBLE);
            }

            // Compares the untrimmed stored phone, so a stored " 123" against a typed "123" still
            // offers "verify".
            if (TextUtils.equals(profileActivity.currentUser.getPhone(), s)) {
                profileActivity.verifyTextView.setText(profileActivity.getResources().getString(R.string.verified));
                profileActivity.verifyTextView.setEnabled(false);
            } else {
                profileActivity.verifyTextView.setText(profileActivity.getResources().getString(R.string.verify));
                profileActivity.verifyTextView.setEnabled(true);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
