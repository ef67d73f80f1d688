/*
 * Handles the first profile-screen reply. It passes the all_country array to the activity's
 * parser, clears the queue cache, and queues a MyProfileAuthRequest for the member's profile. That
 * request's success goes to an androidx.browser.trusted.a with code 24 and its errors to an
 * ErrorResponseHandler of type 14. The loading dialog is dismissed after this, whether or not
 * parsing succeeded.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.text.TextUtils;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements Response.Listener
{
    public final MyProfileActivity activity;

    public ProfileResponseListener(final MyProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response)
    {
        final JSONObject json = (JSONObject) response;
        final MyProfileActivity activity = this.activity;

        try
        {
            // A missing key or a non-array value throws JSONException, which skips both the
            // parsing and the follow-up profile request.
            final JSONArray dataset = json.getJSONArray("all_country");

            if(TextUtils.equals(json.getString("all_country"), "[]"));

            activity.JSON_PARSE_DATA_AFTER_WEBCALL(dataset);
            // The activity's queue is reused, and its cache is cleared so the profile comes from
            // the network.
            activity.requestQueue.getCache().clear();

            Resources resources = activity.resources;
            // The URL is the api resource followed by "my_profile/" and the member id; for
            // example, member id 7 gives "<api>my_profile/7".
            final String url = new StringBuilder()
                    .append(resources.getString(R.string.api))
                    .append("my_profile")
                    .append("/")
                    .append(activity.user.getMemberid())
                    .toString();

            // Initialize a new MyProfileAuthRequest instance
            final MyProfileAuthRequest request = new MyProfileAuthRequest(this, url,
                    new androidx.browser.trusted.a((byte) 24, this),
                    new ErrorResponseHandler((byte) 14));
            request.setShouldCache(false);
            activity.requestQueue.add(request);
        }
        catch(final JSONException e)
        {
            e.printStackTrace();
        }

        // This runs on both the success and the exception path, so the dialog never stays open
        // after this reply.
        activity.loadingDialog.dismiss();
    }
}
