/*
 * Shows the Ludo leaderboard as a plain text list. onCreate sets the layout and a localized title,
 * shows a loading dialog and queues an AuthorizedJsonRequest for ludo_leaderboard. The reply array
 * reaches JSON_PARSE_DATA_AFTER_WEBCALL, which formats one row per entry and switches the empty
 * view. That callback needs the resources field set in onCreate.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The Ludo winners by coins won (androidx.browser.trusted.a kind 21). */
public class LudoLeaderBoardActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public ListView listView;
    public Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo_list);
        // Kept in a field because the rows are formatted later from these locale-adjusted
        // resources, not from the activity's own.
        resources = LocaleHelper.setLocale(this).getResources();
        ((TextView) findViewById(R.id.listtitle)).setText(resources.getString(R.string.ludo_leaderboard));
        listView = findViewById(R.id.listview);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new AuthorizedJsonRequest(getString(R.string.api) + "ludo_leaderboard",
                new androidx.browser.trusted.a((byte) 21, this), new ErrorResponseHandler((byte) 21), new UserLocalStore(getApplicationContext())));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject leader = list.optJSONObject(i);
            // Rank is the array position plus one, so the server's order is the ranking: the third
            // entry shows 3. optString gives an empty string for a missing field, so a row still
            // forms. The six values fill ludo_leader_row in this order.
            rows.add(resources.getString(R.string.ludo_leader_row, i + 1, leader.optString("first_name"), leader.optString("last_name"),
                    leader.optString("user_name"), leader.optString("total_win"), leader.optString("total_winning")));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The empty-list view shows only when the array had no entries; otherwise it is removed
        // from layout.
        findViewById(R.id.listempty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
