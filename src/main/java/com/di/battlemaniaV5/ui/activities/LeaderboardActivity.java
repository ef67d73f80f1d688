/*
 * Loads the referral leaderboard with an authorized request behind the loading dialog, then
 * renders each returned member as an inflated row numbered by its place in the array. Titles and
 * labels come from the localized resources, which are set up first in onCreate.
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

/** Members ranked by the referrals they brought (androidx.browser.trusted.a kind 18). */
public class LeaderboardActivity extends AppCompatActivity {
    public LinearLayout leaderboardLayout;
    public LoadingDialog loadingDialog;
    public Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        resources = LocaleHelper.setLocale(this).getResources();
        ((TextView) findViewById(R.id.infotitle)).setText(resources.getString(R.string.leaderboard));
        findViewById(R.id.infoback).setOnClickListener(new InfoListBackListener(this));
        leaderboardLayout = findViewById(R.id.infolist);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new AuthorizedJsonRequest(resources.getString(R.string.api) + "leader_board",
                new androidx.browser.trusted.a((byte) 18, this), new ErrorResponseHandler((byte) 18), new UserLocalStore(getApplicationContext())));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {
        // The empty-state view is shown only for an empty array.
        findViewById(R.id.infoempty).setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            // info_row must have a TextView as its root for this cast; attachToRoot is false so
            // the addView below places the row once.
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.info_row, leaderboardLayout, false);
            // The rank is i + 1 from array order, not a server field, so the third entry starts
            // with "3. "; missing fields print as empty text.
            view.setText((i + 1) + ". " + row.optString("user_name") + "   " + resources.getString(R.string.referrals) + " : " + row.optString("tot_referral"));
            leaderboardLayout.addView(view);
        }
    }
}
