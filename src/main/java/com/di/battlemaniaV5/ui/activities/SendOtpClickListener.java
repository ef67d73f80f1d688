/*
 * Checks the email-or-mobile field of a dialog. If it holds text, it disables the send button,
 * shows the activity's progress dialog, closes the input dialog and posts the trimmed value to the
 * sendOTP endpoint. The activity's request queue is made on first use and reused after that.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class SendOtpClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText emailField;
    public final Dialog dialog;
    public final Button sendButton;

    public SendOtpClickListener(MainActivity mainActivity, EditText emailField, Button button, Dialog dialog) {
        this.emailField = emailField;
        this.sendButton = button;
        this.dialog = dialog;
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // An empty field, or one of spaces only, is rejected.
        if (TextUtils.isEmpty(this.emailField.getText().toString().trim())) {
            this.emailField.setError("Enter Email or Mobile No.");
            return;
        }
        // Disabling the button before sending stops a second tap from queuing a duplicate OTP
        // request.
        this.sendButton.setEnabled(false);
        this.activity.progressDialog.show();
        this.dialog.dismiss();
        // A queue already on the activity is kept, so repeated sends share it.
        if (this.activity.requestQueue == null) {
            this.activity.requestQueue = Volley.newRequestQueue(this.activity.getApplicationContext());
        }
        String buildUrl = ApiHelper.appendResourceString(this.activity.localizedContext, R.string.api, ApiHelper.newUrlBuilder(this.activity.requestQueue), "sendOTP");
        HashMap hashMap = new HashMap();
        // The value is trimmed again so the server gets exactly what passed the check.
        hashMap.put("email_mobile", this.emailField.getText().toString().trim());
        // The response listener is a CallbackDispatcher with code 6 holding the field; errors go
        // to LoggingErrorListener with code 6.
        SendOtpRequest sendOtpRequest = new SendOtpRequest(this, buildUrl, new JSONObject(hashMap), new com.cashfree.pg.image_caching.CallbackDispatcher(this, this.emailField, (byte) 6), new LoggingErrorListener((byte) 6));
        sendOtpRequest.setShouldCache(false);
        // Timeout 30000 ms, one retry, backoff multiplier 0, so the retry also waits 30 s: up to
        // about 60 s before failure.
        sendOtpRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 0.0f));
        this.activity.requestQueue.add(sendOtpRequest);
    }
}
