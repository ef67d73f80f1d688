/*
 * Fills SelectedResultActivity's views from the match-result answer: match details, the member's
 * own winnings, then one numbered line per player added to resultList. The loading dialog is
 * dismissed before parsing, so it goes away even when parsing fails.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.widget.TextView;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills SelectedResultActivity from the match result: details, one line per player, the member's winnings. */
public class ResultListener implements Response.Listener<JSONObject> {
    public final SelectedResultActivity activity;

    public ResultListener(SelectedResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        SelectedResultActivity a = this.activity;
        Resources resources = a.context.getResources();
        a.loadingDialog.dismiss();
        // A missing key throws JSONException at that point, and the exception is only printed.
        // Views set before it keep their new text and later ones keep their old text.
        try {
            JSONObject match = response.getJSONObject("match");
            a.titleText.setText(match.getString("match_name"));
            a.detailsText.setText(resources.getString(R.string.match_details, match.getString("match_time"), match.getString("win_prize"),
                    match.getString("per_kill"), match.getString("entry_fee"), match.getString("type"), match.getString("MAP"),
                    match.getString("match_desc")));
            JSONObject mine = response.getJSONObject("my_result");
            a.myWinningText.setText(resources.getString(R.string.your_winnings, mine.getString("total_win"), mine.getString("killed")));
            JSONArray rows = response.getJSONArray("match_result");
            // Earlier lines are removed first, so a second response replaces the list instead of
            // adding to it.
            a.resultList.removeAllViews();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                TextView line = new TextView(a);
                // Numbering follows array order starting at 1: the third row reads "3. " followed
                // by its pubg_id, then the kills-and-winnings text.
                line.setText((i + 1) + ". " + row.getString("pubg_id") + " · "
                        + resources.getString(R.string.kills_and_win, row.getString("killed"), row.getString("total_win")));
                a.resultList.addView(line);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
