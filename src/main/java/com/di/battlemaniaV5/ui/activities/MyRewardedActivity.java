/*
 * Works like the referrals screen, but for rewards. onCreate shows the loading dialog and requests
 * my_rewards, giving the count and total views to a TaskDispatcher. JSON_PARSE_DATA_AFTER_WEBCALL
 * then renders each reward as a text row in rewardList.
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
import org.json.JSONObject;

/** The member's watch-and-earn rewards: count, total and one row per reward. */
public class MyRewardedActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public View noDataView;
    public Resources resources;
    public UserLocalStore userLocalStore;
    public LinearLayout rewardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rewarded);
        localizedContext = LocaleHelper.setLocale(this);
        resources = localizedContext.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        noDataView = findViewById(R.id.norewards);
        rewardList = findViewById(R.id.rewardlist);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new MyRewardedRequest(this, resources.getString(R.string.api) + "my_rewards",
                new TaskDispatcher(this, findViewById(R.id.rewardcount), findViewById(R.id.rewardearnings), (byte) 3),
                new LoggingErrorListener((byte) 50)));
    }

    /**
     * Appends one row per reward without clearing rewardList first. getString throws JSONException
     * if date or reward is missing, so the loop stops at that element and earlier rows remain.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray rewards) throws JSONException {
        for (int i = 0; i < rewards.length(); i++) {
            JSONObject reward = rewards.getJSONObject(i);
            TextView row = new TextView(this);
            row.setPadding(16, 16, 16, 16);
            // The text is the date, three spaces, a plus sign, then the reward text: a reward of
            // "5" shows the date followed by "   +5". The reward is shown as sent and is not
            // parsed as a number.
            row.setText(reward.getString("date") + "   +" + reward.getString("reward"));
            rewardList.addView(row);
        }
    }
}
