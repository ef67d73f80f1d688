/*
 * Shows the member's referral summary and list. onCreate binds the views, shows the loading dialog
 * and sends one request to the my_referrals endpoint. The count and earnings views go to a
 * TaskDispatcher that handles the reply. JSON_PARSE_DATA_AFTER_WEBCALL then turns the referral
 * array into plain text rows in referralList.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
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
import org.json.JSONException;

/** The members who registered with this member's promo code, and what the referrals earned. */
public class MyReferralsActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public View noDataView;
    public Resources resources;
    public UserLocalStore userLocalStore;
    public LinearLayout referralList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_referrals);
        localizedContext = LocaleHelper.setLocale(this);
        resources = localizedContext.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        noDataView = findViewById(R.id.noreferrals);
        referralList = findViewById(R.id.referrallist);
        loadingDialog.show();
        // The count and earnings views are looked up here and passed straight into the dispatcher
        // rather than kept as fields, so only that handler can write them.
        Volley.newRequestQueue(getApplicationContext()).add(new MyReferralsRequest(this, resources.getString(R.string.api) + "my_referrals",
                new TaskDispatcher(this, findViewById(R.id.referralcount), findViewById(R.id.referralearnings), (byte) 2),
                new LoggingErrorListener((byte) 51)));
    }

    /**
     * Appends one padded TextView per referral showing its user_name. The list is not cleared
     * first, so a second call adds rows after the existing ones. A missing user_name throws
     * JSONException out of the loop, and the rows already added stay.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray referrals) throws JSONException {
        for (int i = 0; i < referrals.length(); i++) {
            TextView row = new TextView(this);
            // Padding is given in pixels, 16 on every side.
            row.setPadding(16, 16, 16, 16);
            row.setText(referrals.getJSONObject(i).getString("user_name"));
            referralList.addView(row);
        }
    }
}
