/*
 * Lists the member's match statistics on the shared info-list layout. onCreate sets the title
 * text, the back handler and the loading dialog, then sends an authorised request to my_statistics
 * with the member's store for the token. JSON_PARSE_DATA_AFTER_WEBCALL toggles the empty message
 * and inflates one info_row per entry.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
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

/** The member's joined matches with the fee paid and the prize won (androidx.browser.trusted.a kind 25). */
public class MyStatisticsActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Resources resources;
    public LinearLayout statisticsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        // Only the localized Resources are kept; every label on this screen comes from them, so
        // the screen follows the saved language.
        resources = LocaleHelper.setLocale(this).getResources();
        ((TextView) findViewById(R.id.infotitle)).setText(resources.getString(R.string.my_statistics));
        findViewById(R.id.infoback).setOnClickListener(new InfoListBackListener(this));
        statisticsLayout = findViewById(R.id.infolist);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new AuthorizedJsonRequest(resources.getString(R.string.api) + "my_statistics",
                new androidx.browser.trusted.a((byte) 25, this), new ErrorResponseHandler((byte) 25), new UserLocalStore(getApplicationContext())));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {
        // The empty state is decided from the array length alone, before any row is built.
        findViewById(R.id.infoempty).setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            // The row is inflated with the list as parent but attachToRoot false, so its layout
            // params come from the list while the row itself is added explicitly below.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.info_row, statisticsLayout, false);
            // optString yields an empty string for a missing field, so an entry without a prize
            // still renders, with nothing after the won label's colon, instead of throwing.
            view.setText(row.optString("match_name") + "\n" + row.optString("match_time") + "\n" + resources.getString(R.string.paid) + " : "
                    + row.optString("paid") + "   " + resources.getString(R.string.won) + " : " + row.optString("won"));
            statisticsLayout.addView(view);
        }
    }
}
