/*
 * Builds the join screen from intent extras: POSITIONS is parsed into a JSON array, each entry
 * gets a label and a tappable name row, and the fee line multiplies ENTRY_FEE by the number of
 * positions. The names array is shared by index with every AddInfoClickListener, and join() copies
 * it back into the positions before posting them with the match id. A dashboard request runs at
 * start behind the loading dialog.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.math.BigDecimal;

/**
 * Confirms a join: the chosen positions (extra POSITIONS) each get a player name, the balance is
 * shown (androidx.browser.trusted.a kind 17) and Join sends them; TaskDispatcher kind 0 answers.
 */
public class JoiningMatch extends AppCompatActivity {
    public static int REQUEST_CODE;
    public TextView balanceText;
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public String matchId;
    public String matchName;
    public String playerLabel;
    public Resources resources;
    public UserLocalStore userLocalStore;
    /**
     * Parsed POSITIONS; each entry needs team and position, and join() adds pubg_id to these same
     * objects.
     */
    public JSONArray positions;
    /**
     * One slot per position, null until a name is set; the same array is passed to every row's
     * click listener.
     */
    public String[] names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joining_match);
        localizedContext = LocaleHelper.setLocale(this);
        resources = localizedContext.getResources();
        userLocalStore = new UserLocalStore(getApplicationContext());
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        matchId = intent.getStringExtra("MATCH_ID");
        matchName = intent.getStringExtra("MATCH_NAME");
        playerLabel = intent.getStringExtra("GAME_NAME");
        balanceText = findViewById(R.id.joinbalance);
        ((TextView) findViewById(R.id.joinmatchname)).setText(matchName);
        LinearLayout playerList = findViewById(R.id.joinplayers);
        try {
            // The fee is ENTRY_FEE times the position count, e.g. 12.50 × 3 = 37.50, shown as
            // 37.5; toPlainString keeps 100 from printing as 1E+2 after stripTrailingZeros.
            positions = new JSONArray(intent.getStringExtra("POSITIONS"));
            ((TextView) findViewById(R.id.joinfee)).setText(resources.getString(R.string.you_will_pay_) + " "
                    + new BigDecimal(intent.getStringExtra("ENTRY_FEE")).multiply(BigDecimal.valueOf(positions.length())).stripTrailingZeros().toPlainString());
            names = new String[positions.length()];
            for (int i = 0; i < positions.length(); i++) {
                JSONObject position = positions.getJSONObject(i);
                TextView label = new TextView(this);
                label.setText(resources.getString(R.string.team_position, position.getString("team"), position.getString("position")));
                TextView info = new TextView(this);
                info.setPadding(0, 8, 0, 16);
                // The member's own in-game name fills the first position.
                String pubgId = intent.getStringExtra("PUBG_ID");
                // Only the first row takes PUBG_ID, and only when it is non-empty; the other rows
                // start null and show the add-info prompt.
                names[i] = i == 0 && !TextUtils.isEmpty(pubgId) ? pubgId : null;
                info.setText(names[i] != null ? names[i] : resources.getString(R.string.add_info));
                // The kind is 0 for the first row, 1 for the second and 2 for every later row, so
                // row 5 also gets 2.
                info.setOnClickListener(new AddInfoClickListener(this, info, names, i, (byte) Math.min(i, 2)));
                playerList.addView(label);
                playerList.addView(info);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here: rows built before a bad entry stay, and a
            // POSITIONS that fails to parse leaves positions and names null.
            e.printStackTrace();
        }
        findViewById(R.id.joinback).setOnClickListener(new JoiningMatchClickListener(this, (byte) 0));
        findViewById(R.id.joinnow).setOnClickListener(new JoiningMatchJoinClickListener(this, (byte) 0));
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new JoiningMatchRequest(this, resources.getString(R.string.api) + "dashboard",
                new androidx.browser.trusted.a((byte) 17, this), new androidx.fragment.app.a((byte) 17)));
    }

    /** Posts the positions with their player names; the server takes the entry fee from the balance. */
    public void join() {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < names.length; i++) {
                // JSONObject.put with a null value removes the key, so a position with no name is
                // sent without pubg_id; the objects are changed in place, so a second join reuses
                // them.
                positions.getJSONObject(i).put("pubg_id", names[i]);
            }
            body.put("match_id", matchId);
            body.put("teamposition", positions);
        } catch (JSONException e) {
            // A failed put is only printed; the request below is still sent with the body built so
            // far.
            e.printStackTrace();
        }
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(ApiHelper.memberPost(localizedContext, resources.getString(R.string.api) + "join_match", body,
                new TaskDispatcher(this, matchName, matchId, (byte) 0), new androidx.fragment.app.a((byte) 0)));
    }

    public boolean isDecimal(String value) {
        // True for any value with a dot, e.g. 10.00, and false for 10; a null value throws.
        return value.contains(".");
    }
}
