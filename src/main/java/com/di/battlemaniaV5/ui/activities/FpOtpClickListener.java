/*
 * One click listener type serves both steps of the forgot-password screen. Kind 0 disables the
 * resend text, posts the stored mobile or e-mail to sendOTP and restarts the resend countdown. Any
 * other kind reads the new password dialog and, if both entries match, posts the member id, the
 * typed code and the password to new_password. The activity supplies the shared progress dialog,
 * resources and ids that both steps use.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Kind 0 asks the server for a new code; any other kind saves the new password typed twice in the dialog. */
public final class FpOtpClickListener implements View.OnClickListener {
    public final FpOtpVerificationActivity activity;
    public final Dialog dialog;
    public final byte kind;

    public FpOtpClickListener(FpOtpVerificationActivity activity, Dialog dialog, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // The resend text is disabled straight away so a fast second tap cannot send
                // another request during this one.
                activity.resendText.setEnabled(false);
                activity.progressDialog.show();
                JSONObject body = new JSONObject();
                try {
                    // This is the value passed to the activity under the "EP" extra.
                    body.put("email_mobile", activity.mobile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // One FpOtpListener object receives both the success and the error callbacks.
                FpOtpListener listener = new FpOtpListener(activity);
                Volley.newRequestQueue(activity.getApplicationContext()).add(new FpOtpRequest(activity,
                        activity.localizedResources.getString(R.string.api) + "sendOTP", body, listener, listener));
                // Each resend starts a new ResendTimer with a full countdown.
                new ResendTimer(activity).start();
                break;
            }
            default: {
                // This branch reads its views from the dialog, so it must be built with a non-null
                // dialog. The kind 0 listener is built with null and never reaches here.
                EditText newPass = dialog.findViewById(R.id.newpass);
                EditText retype = dialog.findViewById(R.id.retypenewpass);
                // The password is not trimmed. The only checks are that it is not empty and that
                // both entries match exactly.
                String password = newPass.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    newPass.setError(activity.localizedResources.getString(R.string.enter_new_password));
                } else if (!password.equals(retype.getText().toString())) {
                    retype.setError(activity.localizedResources.getString(R.string.password_not_matched___));
                } else {
                    activity.progressDialog.show();
                    JSONObject body = new JSONObject();
                    try {
                        body.put("member_id", activity.memberId);
                        // The typed code travels with the password, so the server checks the code
                        // and the new password in one call.
                        body.put("otp", activity.sentOtp);
                        body.put("password", password);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // In Volley's Method constants, 1 is POST. Errors go to a new FpOtpListener
                    // rather than to the password listener.
                    Volley.newRequestQueue(activity.getApplicationContext()).add(new EnglishLocalizedRequest(1,
                            activity.localizedResources.getString(R.string.api) + "new_password", body,
                            new FpOtpPasswordListener(activity, dialog), new FpOtpListener(activity)));
                }
                break;
            }
        }
    }
}
