/*
 * Handles the JSON reply of an update check. It copies the "version" and "url" strings into fields
 * of the owning AppUpdateActivity and shows the HTML "description" as tappable text in that
 * activity's view.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUpdateListener implements Response.Listener {
    public final AppUpdateActivity activity;

    public AppUpdateListener(AppUpdateActivity appUpdateActivity) {
        this.activity = appUpdateActivity;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        AppUpdateActivity appUpdateActivity = this.activity;
        try {
            appUpdateActivity.latestVersion = jsonObject.getString("version");
            appUpdateActivity.updateUrl = jsonObject.getString("url");
            // The text is parsed as HTML, and the link movement method set two lines below is what
            // makes its anchors respond to taps.
            appUpdateActivity.descriptionText.setText(Html.fromHtml(jsonObject.getString("description")));
            appUpdateActivity.descriptionText.setClickable(true);
            appUpdateActivity.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
