/*
 * Compares the server's version string with this app's own and opens the update screen when they
 * differ.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;

import com.android.volley.Response;

import org.json.JSONObject;

/** The server's latest version at launch: when it is not this app's own, the update screen opens. */
public final class FirstVersionListener implements Response.Listener {
    public final FirstActivity activity;

    public FirstVersionListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // optString returns "" when the key is missing, and the isEmpty check then leaves the
        // launch flow alone.
        String latest = ((JSONObject) response).optString("version");
        // The comparison is exact string equality, so "1.2" and "1.2.0" count as different and the
        // update screen opens.
        if (!latest.isEmpty() && !latest.equals(activity.ownVersion())) {
            activity.startActivity(new Intent(activity.getApplicationContext(), AppUpdateActivity.class));
            activity.finish();
        }
    }
}
