/*
 * Handles both watch_earn replies. It updates the activity's watch numbers and count text, shows a
 * message if the reply has one, and then runs the ad callback's dismiss handler.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/** Today's watches from the server; a credited (or refused) reward also brings its message. */
public final class WatchAndEarnSuccessListener implements Response.Listener<JSONObject> {
    public final WatchAndEarnActivity activity;

    public WatchAndEarnSuccessListener(WatchAndEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.loadingDialog.dismiss();
        // optInt gives 0 for a missing key, so a bare reply shows "0 / 0".
        activity.watchCount = response.optInt("watch_count");
        activity.watchLimit = response.optInt("watch_limit");
        activity.countText.setText(activity.watchCount + " / " + activity.watchLimit);
        if (response.has("message")) {
            Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
        }
        // Called directly after every reply, with no ad on screen.
        new WatchAndEarnAdCallback(activity).onAdDismissedFullScreenContent();
    }
}
