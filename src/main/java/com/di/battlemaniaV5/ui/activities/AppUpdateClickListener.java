/*
 * Handles the update screen's two buttons, chosen by a kind byte. One opens updateUrl with
 * ACTION_VIEW; the other fetches the version endpoint again through AppUpdateInstallRequest with
 * the a listeners.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

/** Kind 0 opens the download link; any other kind installs the downloaded APK (androidx.browser.trusted.a kind 13). */
public final class AppUpdateClickListener implements View.OnClickListener {
    public final AppUpdateActivity activity;
    public final byte kind;

    public AppUpdateClickListener(AppUpdateActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // A null updateUrl makes the click do nothing. Uri.parse does not check its text,
                // and if no app handles the intent, startActivity throws
                // ActivityNotFoundException.
                if (activity.updateUrl != null) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.updateUrl)));
                break;
            default:
                // Every click creates a new queue and request, so repeated taps send repeated
                // requests.
                Volley.newRequestQueue(activity.getApplicationContext()).add(new AppUpdateInstallRequest(activity,
                        activity.resources.getString(R.string.api) + "version",
                        new androidx.browser.trusted.a((byte) 13, activity), new androidx.fragment.app.a((byte) 13)));
                break;
        }
    }
}
