/*
 * Opens the detail screen for a tapped match row. The constructor fixes the fragment, the match
 * JSON, its status and a kind code, and onClick acts only on kind 0, so with any other kind a tap
 * does nothing.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.di.battlemaniaV5.ui.activities.SelectedResultActivity;
import com.di.battlemaniaV5.ui.activities.SelectedTournamentActivity;

import org.json.JSONObject;

/** A match row of the Upcoming, Ongoing and Results lists: kind 0 opens its details, or its result when the status is "RESULT". */
public final class UpcomingMatchClickListener implements View.OnClickListener {
    public final byte kind;
    public final Fragment fragment;
    public final JSONObject match;
    public final String status;

    public UpcomingMatchClickListener(Fragment fragment, JSONObject match, String status, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.match = match;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // status must not be null, since equals is called on it. "RESULT" opens the result screen
        // and any other status opens the tournament screen. optString gives an empty string for an
        // absent key.
        switch (kind) {
            case 0:
                Intent intent = new Intent(fragment.getActivity(), status.equals("RESULT") ? SelectedResultActivity.class : SelectedTournamentActivity.class);
                intent.putExtra("M_ID", match.optString("m_id"));
                intent.putExtra("MATCH_STATUS", status);
                intent.putExtra("TOTAL", match.optString("number_of_position"));
                intent.putExtra("GAME_NAME", match.optString("game_name"));
                fragment.startActivity(intent);
                break;
        }
    }
}
