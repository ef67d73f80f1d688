/*
 * Serves as the Volley success and error listener and the OTP view's completion listener for
 * FpOtpVerificationActivity. Both network paths dismiss the activity's progress dialog and toast
 * the server's "message" field. A completed OTP is stored on the activity, and then the
 * new-password step starts with the activity's mobile number.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mukesh.OnOtpCompletionListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class FpOtpListener implements Response.Listener, Response.ErrorListener, OnOtpCompletionListener {
    public final FpOtpVerificationActivity activity;

    public FpOtpListener(FpOtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        NetworkResponse networkResponse = error.networkResponse;
        // An error with no network response, such as a timeout or no connection, only closes the
        // dialog. An error body that is not JSON or has no "message" also shows nothing.
        if (networkResponse != null) {
            byte[] data = networkResponse.data;
            if (data == null) {
                return;
            }
            // The bytes are decoded with the platform default charset.
            String jsonString = new String(data);
            try {
                Toast.makeText(activity.getApplicationContext(), new JSONObject(jsonString).getString("message"), Toast.LENGTH_SHORT).show();
            } catch (JSONException ignored) {
            }
        }
    }

    @Override // com.mukesh.OnOtpCompletionListener
    public void onOtpCompleted(String otp) {
        // The server checks the code when the new password is saved.
        activity.sentOtp = otp;
        activity.createnewpass(activity.mobile);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        activity.progressDialog.dismiss();
        try {
            // If the reply has no "message" key, the dialog is still closed and the exception is
            // only logged.
            Toast.makeText(activity.getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
