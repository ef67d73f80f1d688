/*
 * Shows the how-to list: it opens a loading dialog and requests the youtube_link endpoint, then
 * JSON_PARSE_DATA_AFTER_WEBCALL turns the returned array into one button per entry. The localized
 * context supplies the title and the API base. The info-list layout is shared with other list
 * screens such as the leaderboard.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** The how-to videos: one button per YouTube link, opened in the YouTube app (androidx.browser.trusted.a kind 16). */
public class HowtoActivity extends AppCompatActivity {
    public Context context;
    public LinearLayout linksLayout;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        context = LocaleHelper.setLocale(this);
        ((TextView) findViewById(R.id.infotitle)).setText(context.getResources().getString(R.string.how_to_play));
        findViewById(R.id.infoback).setOnClickListener(new HowtoClickListener(this, (byte) 0));
        linksLayout = findViewById(R.id.infolist);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the request is queued, so it is up while the call runs.
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new HowtoRequest(this, context.getResources().getString(R.string.api) + "youtube_link",
                new androidx.browser.trusted.a((byte) 16, this), new androidx.fragment.app.a((byte) 16)));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {
        // The empty-state view appears only when the array has no entries.
        findViewById(R.id.infoempty).setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < array.length(); i++) {
            JSONObject link = array.optJSONObject(i);
            Button button = new Button(this);
            button.setText(link.optString("youtube_link_title"));
            // The link travels in the tag, not the text; a missing key gives an empty string
            // through optString.
            button.setTag(link.optString("youtube_link"));
            button.setOnClickListener(new HowtoClickListener(this, (byte) 1));
            // Buttons are appended to whatever the list already holds; nothing is cleared first.
            linksLayout.addView(button);
        }
    }

    public class MyCrome extends WebChromeClient {
    }
}
