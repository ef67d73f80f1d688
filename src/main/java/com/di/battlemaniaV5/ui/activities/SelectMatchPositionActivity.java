/*
 * Lets the member pick free positions in a match. onCreate shows the loading dialog and requests
 * match_position/<MATCH_ID>, with a success callback built from the TYPE and TOTAL extras and
 * SelectPositionErrorListener for failures. JSON_PARSE_DATA_AFTER_WEBCALL takes the parsed data:
 * it stores the match fields, draws one checkbox per position, marks the taken ones and wires Join
 * to SelectMatchPositionClickListener. That listener reads back the stored fields and the checkbox
 * tags.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.CheckBox;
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

/**
 * The positions of a match (extras MATCH_ID, TYPE, TOTAL, GAME_NAME): taken ones show their
 * player, free ones can be ticked and taken on to JoiningMatch.
 */
public class SelectMatchPositionActivity extends AppCompatActivity {
    public Context context;
    /**
     * entryFee, gameName, matchId and pubgId stay null until JSON_PARSE_DATA_AFTER_WEBCALL runs,
     * and SelectMatchPositionClickListener copies them into the JoiningMatch extras.
     */
    public String entryFee;
    public String gameName;
    public LoadingDialog loadingDialog;
    public String matchData;
    public String matchId;
    public TextView matchTitleView;
    public TextView entryFeeText;
    public LinearLayout positionList;
    public String pubgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_match_position);
        // Resources come from the localized context so the labels follow the stored app language.
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        matchTitleView = findViewById(R.id.positiontitle);
        entryFeeText = findViewById(R.id.positionfee);
        positionList = findViewById(R.id.positionlist);
        Intent intent = getIntent();
        matchData = intent.getStringExtra("GAME_NAME");
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new SelectPositionRequest(this,
                context.getString(R.string.api) + "match_position/" + intent.getStringExtra("MATCH_ID"),
                new com.cashfree.pg.image_caching.ImageFetchCallback(this, "position", intent.getStringExtra("TYPE"), intent.getStringExtra("TOTAL"), (byte) 0),
                new SelectPositionErrorListener(this), new UserLocalStore(getApplicationContext())));
    }

    /** Lists every position of the match type's teams; Join takes the ticked free ones on. */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String type, JSONArray taken, String matchId, String entryFee, String total, String gameName, String pubgId) {
        // The dialog is dismissed before anything is parsed, so it goes away even if a later step
        // throws.
        loadingDialog.dismiss();
        this.matchId = matchId;
        this.entryFee = entryFee;
        this.gameName = gameName;
        this.pubgId = pubgId;
        Resources resources = context.getResources();
        entryFeeText.setText(resources.getString(R.string.entry_fee_per_position, entryFee));
        // Team size comes from type, ignoring case: Squad gives 4, Duo gives 2, any other value
        // gives 1.
        int size = "Squad".equalsIgnoreCase(type) ? 4 : "Duo".equalsIgnoreCase(type) ? 2 : 1;
        positionList.removeAllViews();
        // total must be an integer string, or NumberFormatException ends the method before Join is
        // wired. With Squad and a total of 8, i=5 gives team 5/4+1=2 and position 5%4+1=2.
        for (int i = 0; i < Integer.parseInt(total); i++) {
            String team = String.valueOf(i / size + 1), position = String.valueOf(i % size + 1);
            CheckBox box = new CheckBox(this);
            box.setText(resources.getString(R.string.team_position, team, position));
            // The tag carries team and position as strings; the Join listener casts it back to
            // String[].
            box.setTag(new String[]{team, position});
            // Every taken entry is checked against every box, so the work grows as total times the
            // number of taken positions.
            for (int j = 0; j < taken.length(); j++) {
                JSONObject t = taken.optJSONObject(j);
                // The comparison is between strings, so the server's team and position must match
                // the decimal text built above exactly, for example "2" and not "02".
                if (team.equals(t.optString("team")) && position.equals(t.optString("position"))) {
                    box.setText(box.getText() + ": " + t.optString("pubg_id"));
                    // A taken box is shown checked and disabled; the Join listener skips disabled
                    // boxes, so it is never sent again.
                    box.setChecked(true);
                    box.setEnabled(false);
                }
            }
            positionList.addView(box);
        }
        // Join is wired only after the list is built, so before the answer arrives the button has
        // no listener from this class.
        findViewById(R.id.positionjoin).setOnClickListener(new SelectMatchPositionClickListener(this, (byte) 0));
    }
}
