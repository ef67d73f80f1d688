/*
 * Handles the server's reply to a login request. On a "true" status it saves the user details
 * captured at construction as the logged-in user and opens HomeActivity; otherwise it shows the
 * server's message. The activity's progress dialog is dismissed on every path, including a
 * malformed response.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener {

    /**
     * The string fields below come from the login attempt and are stored as given; none is taken
     * from the response.
     */
    public final MainActivity activity;
    public final String memberId;
    public final String username;
    public final String password;
    public final String email;
    public final String mobile;
    public final String token;
    public final String firstName;
    public final String lastName;

    public void onResponse(Object jsonobj) {
        JSONObject jobj = (JSONObject) jsonobj;

        try {
            String status = jobj.getString("status");
            // getString coerces a JSON boolean true to "true", so both a boolean and a string
            // status pass. Any other value, such as "True", falls through to the failure path.
            if (TextUtils.equals(status, "true")) {
                CurrentUser user = new CurrentUser(this.memberId, this.username, this.password, this.email, this.mobile, this.token, this.firstName, this.lastName);
                // Dismissed before storing and navigating, so the dialog is closed by the time
                // HomeActivity starts.
                this.activity.progressDialog.dismiss();
                UserLocalStore store = new UserLocalStore(this.activity.getApplicationContext());
                store.storeUserData(user);
                String successText = this.activity.resources.getString(R.string.login_successfully);
                Toast.makeText(this.activity, successText, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity.getApplicationContext(), HomeActivity.class);
                this.activity.startActivity(intent);
                return;
            }

            // A failure reply without a message key throws here and goes to the catch, which still
            // dismisses the dialog but shows no toast.
            String message = jobj.getString("message");
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
            this.activity.progressDialog.dismiss();
        } catch (JSONException e) {
            (this.activity.progressDialog).dismiss();
            e.printStackTrace();
        }

    }

    public LoginResponseListener( MainActivity activity,  String memberId,  String username,  String password,  String email,  String mobile,  String token,  String firstName,  String lastName) {
        this.activity = activity;
        this.memberId = memberId;
        this.username = username;
        this.password = password;
        this.email = email;
        this.mobile = mobile;
        this.token = token;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
