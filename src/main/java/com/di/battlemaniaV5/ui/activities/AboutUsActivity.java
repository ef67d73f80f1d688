/*
 * Shows the about-us page. On create it sets the localized title, finds the content and empty
 * views, shows a loading dialog and queues one Volley request to the "about_us" endpoint. The
 * answer goes to a kind-1 CallbackDispatcher together with the text view it fills, and errors go
 * to the shared logging listener.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

/** The server's about-us page as HTML, or noDataView when it is empty (CallbackDispatcher.kt kind 1). */
public class AboutUsActivity extends AppCompatActivity {
    public View contentView;
    public Context context;
    public LoadingDialog loadingDialog;
    public View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        // Strings are read from the context LocaleHelper returns rather than from this activity,
        // so the page follows the app's chosen language.
        context = LocaleHelper.setLocale(this);
        ((TextView) findViewById(R.id.infotitle)).setText(context.getResources().getString(R.string.about_us));
        contentView = findViewById(R.id.infocontent);
        noDataView = findViewById(R.id.infoempty);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the request is queued, so it is already up when any answer
        // arrives.
        loadingDialog.show();
        // Every visit builds a new RequestQueue from the application context.
        Volley.newRequestQueue(getApplicationContext()).add(new AboutUsRequest(this, context.getResources().getString(R.string.api) + "about_us",
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, findViewById(R.id.infotext), (byte) 1), new androidx.fragment.app.a((byte) 1)));
    }
}
