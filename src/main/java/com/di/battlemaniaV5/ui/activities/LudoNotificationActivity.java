/*
 * Lists the member's Ludo notifications as plain text rows. onCreate sets the shared list layout
 * and a localized title, shows the loading dialog and queues an AuthorizedJsonRequest for
 * ludo_notifications. The reply array reaches JSON_PARSE_DATA_AFTER_WEBCALL, which builds the rows
 * and sets the empty view.
 */
package com.di.battlemaniaV5.ui.activities;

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

/** The member's Ludo notifications, newest first (androidx.browser.trusted.a kind 22). */
public class LudoNotificationActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo_list);
        ((TextView) findViewById(R.id.listtitle)).setText(LocaleHelper.setLocale(this).getResources().getString(R.string.ludo_notifications));
        listView = findViewById(R.id.listview);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new AuthorizedJsonRequest(getString(R.string.api) + "ludo_notifications",
                new androidx.browser.trusted.a((byte) 22, this), new ErrorResponseHandler((byte) 22), new UserLocalStore(getApplicationContext())));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray notifications) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject notification = notifications.optJSONObject(i);
            // Each row is two lines, the message above date_created. Rows keep the array's order,
            // and a missing field becomes empty text.
            rows.add(notification.optString("message") + "\n" + notification.optString("date_created"));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // With an empty array the adapter holds no rows and the empty-list view becomes visible;
        // otherwise it is removed from layout.
        findViewById(R.id.listempty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
