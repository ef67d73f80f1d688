/*
 * Handles the server's reply to account registration. When status is exactly "true", it builds a
 * CurrentUser from the form values given at construction plus the returned api_token and
 * member_id. It then saves that user, dismisses the loading dialog, shows a success toast and
 * opens HomeActivity. Otherwise it signs out of the activity's sign-in client, dismisses the
 * dialog and shows the server's message.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateAccountListener implements Response.Listener
{
    /**
     * The form values are held here because the response supplies only the token and member id,
     * not the user's details.
     */
    public final CreateNewAccount activity;
    public final String username;
    public final String password;
    public final String email;
    public final String mobile;
    public final String firstName;
    public final String lastName;

    public CreateAccountListener(CreateNewAccount activity, String username, String password,
                                 String email, String mobile, String firstName, String lastName)
    {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.email = email;
        this.mobile = mobile;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void onResponse(Object response)
    {
        final JSONObject json = (JSONObject) response;

        // The response carries the api token, so only the status is logged
        Log.d("create", json.optString("status"));

        final String status;
        final String message;
        final boolean success;

        // If status or message is missing, the method returns early and leaves the loading dialog
        // showing.
        try
        {
            status =  json.getString("status");
            message = json.getString("message");
            // Only the exact string "true" counts as success; for example "True" or "1" take the
            // failure branch.
            success = TextUtils.equals(status, "true");
        }
        catch(final JSONException e)
        {
            e.printStackTrace();
            return;
        }

        try
        {
            if(success)
            {
                // A missing api_token or member_id throws before anything is stored, so no partial
                // user is saved and the dialog stays up.
                final String token = json.getString("api_token");
                final String memberId = json.getString("member_id");
                final CurrentUser currentUser = new CurrentUser(memberId, username, password,
                        email, mobile, token, firstName, lastName);
                // The user is persisted before HomeActivity is started.
                new UserLocalStore(activity.getApplicationContext()).storeUserData(currentUser);

                activity.loadingDialog.dismiss();

                Toast.makeText(activity, activity.resources
                        .getString(R.string.registration_successfully), Toast.LENGTH_SHORT).show();
                activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
            }
            else
            {
                activity.signInClient.signOut();
                activity.loadingDialog.dismiss();

                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch(final JSONException e)
        {
            e.printStackTrace();
        }
    }
}
