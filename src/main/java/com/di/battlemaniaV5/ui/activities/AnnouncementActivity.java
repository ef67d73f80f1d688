/*
 * Shows a list of announcements. onCreate builds the localized screen, shows a loading dialog and
 * queues an AnnouncementRequest to the announcement endpoint with the a listeners.
 * JSON_PARSE_DATA_AFTER_WEBCALLannounccement then fills the list, one inflated row per array
 * element.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONObject;

/** The server's announcements (androidx.browser.trusted.a kind 12). */
public class AnnouncementActivity extends AppCompatActivity {
    public LinearLayout announcementLayout;
    public Context context;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        // Text comes from the context LocaleHelper returns rather than from the activity, so the
        // title follows the language the app saved.
        context = LocaleHelper.setLocale(this);
        ((TextView) findViewById(R.id.infotitle)).setText(context.getResources().getString(R.string.announcement));
        findViewById(R.id.infoback).setOnClickListener(new InfoListBackListener(this));
        announcementLayout = findViewById(R.id.infolist);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // A new request queue is made each time the screen is created.
        Volley.newRequestQueue(getApplicationContext()).add(new AnnouncementRequest(this, context.getResources().getString(R.string.api) + "announcement",
                new androidx.browser.trusted.a((byte) 12, this), new androidx.fragment.app.a((byte) 12), new UserLocalStore(getApplicationContext())));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALLannounccement(JSONArray array) {
        // The empty view is set once from the array length: an empty array shows it and adds no
        // rows.
        findViewById(R.id.infoempty).setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
        // Rows are added after any the layout already holds, so calling this twice duplicates
        // them.
        for (int i = 0; i < array.length(); i++) {
            // Each element must be a JSON object; for anything else optJSONObject gives null, and
            // the optString call on it throws NullPointerException.
            JSONObject row = array.optJSONObject(i);
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.info_row, announcementLayout, false);
            // Both fields are parsed as HTML, so markup in them is rendered. For example, title
            // News and desc Hi show a bold News with Hi on the next line.
            view.setText(Html.fromHtml("<b>" + row.optString("announcement_title") + "</b><br>" + row.optString("announcement_desc")));
            announcementLayout.addView(view);
        }
    }
}
