/*
 * Sets up the update screen. onCreate takes resources from the localized context, sends an
 * AppUpdateRequest to the version endpoint, and connects the download and install buttons to
 * AppUpdateClickListener kinds 0 and 1. The public fields are shared with those listeners; for
 * example, the click listener reads updateUrl and resources.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LocaleHelper;

/**
 * The update screen: the server's latest version and its notes (AppUpdateListener), a download
 * link, and the install of an APK already downloaded (androidx.browser.trusted.a kind 13).
 */
public class AppUpdateActivity extends AppCompatActivity {
    public Context context;
    public TextView descriptionText;
    public String downloadUrl;
    public String latestVersion;
    public Context localizedContext;
    public Resources resources;
    public String updateUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        context = LocaleHelper.setLocale(this);
        // localizedContext and context refer to the same localized object.
        localizedContext = context;
        // The click listener uses these resources to build the install request's URL, so that URL
        // uses the localized api string.
        resources = context.getResources();
        descriptionText = findViewById(R.id.description);
        String url = resources.getString(R.string.api) + "version";
        Volley.newRequestQueue(getApplicationContext()).add(new AppUpdateRequest(this, url, new AppUpdateListener(this),
                new androidx.fragment.app.a((byte) 9)));
        // Buttons are live as soon as they are connected; until updateUrl is set, a download click
        // does nothing.
        findViewById(R.id.download).setOnClickListener(new AppUpdateClickListener(this, (byte) 0));
        findViewById(R.id.install).setOnClickListener(new AppUpdateClickListener(this, (byte) 1));
    }
}
