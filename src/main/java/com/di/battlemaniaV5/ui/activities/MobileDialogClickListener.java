/*
 * Copies the country code and number from the mobile dialog into MainActivity for the later
 * verification and save. It marks the submit as update_mobile, then runs MainActivityClickListener
 * kind 0 with the same view.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.di.battlemaniaV5.R;

/** Send code in the Google member's mobile dialog: keeps the number, then MainActivityClickListener 0 sends the code. */
public final class MobileDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public MobileDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText code = dialog.findViewById(R.id.countrycode);
        EditText mobile = dialog.findViewById(R.id.mobileno);
        // Only the number is required. An empty country code passes through as an empty string.
        if (TextUtils.isEmpty(mobile.getText().toString().trim())) {
            mobile.setError(activity.resources.getString(R.string.wrong_mobile_number___));
            return;
        }
        activity.countryCode = code.getText().toString().trim();
        activity.mobileNumber = mobile.getText().toString().trim();
        // The pending copies are what updateMobile later receives from the phone-auth callbacks.
        activity.pendingCountryCode = activity.countryCode;
        activity.pendingMobile = activity.mobileNumber;
        activity.pendingSubmit = "update_mobile";
        // The pending fields must be set before this call, because it starts the step whose
        // callbacks read them.
        new MainActivityClickListener(activity, (byte) 0).onClick(v);
    }
}
