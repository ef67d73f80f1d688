/*
 * Lists the top players of each game. onCreate sets the title and back button of the shared list
 * layout, shows the loading dialog and queues the top_players request. CallbackDispatcher kind 5
 * then passes the games array and the players object to JSON_PARSE_DATA_AFTER_WEBCALLgame, which
 * appends one inflated row per heading or player to topPlayerLayout.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/** The best earners of each game (CallbackDispatcher type 5). */
public class TopPlayerActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public static int classInit;
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public LinearLayout topPlayerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        localizedContext = LocaleHelper.setLocale(this);
        ((TextView) findViewById(R.id.infotitle)).setText(localizedContext.getResources().getString(R.string.top_players));
        findViewById(R.id.infoback).setOnClickListener(new ActivityClickListener(this, (byte) 0));
        topPlayerLayout = findViewById(R.id.infolist);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new TopPlayerRequest(this, localizedContext.getResources().getString(R.string.api)
                + "top_players", new CallbackDispatcher((byte) 5, this), new VolleyCallbackHandler((byte) 5)));
    }

    /** A heading per game, then its players with their winnings, or the no-data line. */
    public void JSON_PARSE_DATA_AFTER_WEBCALLgame(JSONArray games, JSONObject topPlayers) {
        for (int g = 0; g < games.length(); g++) {
            // optJSONObject returns null for an entry that is not an object, so every entry must
            // be an object. game_name serves both as the heading and as the key into topPlayers.
            String gameName = games.optJSONObject(g).optString("game_name");
            addRow(Html.fromHtml("<b>" + gameName + "</b>"));
            // A missing key or a value that is not an array gives null here.
            JSONArray players = topPlayers.optJSONArray(gameName);
            if (players == null || players.length() == 0) {
                addRow(localizedContext.getResources().getString(R.string.no_data_found));
            }
            // The null test is repeated in the loop condition, so a game without an array skips
            // the loop after its no-data row. Rows are numbered from i + 1: two players give rows
            // starting "1." and "2.", each showing user_name, three spaces and winning.
            for (int i = 0; players != null && i < players.length(); i++) {
                JSONObject player = players.optJSONObject(i);
                addRow((i + 1) + ". " + player.optString("user_name") + "   " + player.optString("winning"));
            }
        }
    }

    private void addRow(CharSequence text) {
        // The row is inflated with the parent but attachToRoot false, so it gets the parent's
        // layout params and is added only by addView below.
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.info_row, topPlayerLayout, false);
        view.setText(text);
        topPlayerLayout.addView(view);
    }
}
