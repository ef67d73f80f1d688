/*
 * Parses a match details response into FragmentSelectedTournamentDescription's fields and views.
 * It sets the package name, the formatted detail text, a room block shown only when room_id is not
 * empty, and one row per joined position, each with an edit button. Parsing runs in order inside
 * one try, so a missing required key stops it there; views filled before that point keep their new
 * text.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills the description tab from the match details; the room and the player names only for a member who joined. */
public final class TournamentResponseListener implements Response.Listener<JSONObject> {
    public final FragmentSelectedTournamentDescription fragment;

    public TournamentResponseListener(FragmentSelectedTournamentDescription fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Local alias so the many field accesses below stay short.
        FragmentSelectedTournamentDescription f = this.fragment;
        try {
            JSONObject match = response.getJSONObject("match");
            // Stored on the fragment before any view is touched, so it is set even if a later key
            // is missing.
            f.packageName = match.getString("package_name");
            f.detailsText.setText(f.resources.getString(R.string.match_details, match.getString("match_time"), match.getString("win_prize"),
                    match.getString("per_kill"), match.getString("entry_fee"), match.getString("type"), match.getString("MAP"),
                    match.getString("match_desc")));
            // optString gives "" for an absent key, so a match without a room leaves roomLayout in
            // its inflated visibility.
            f.roomId = match.optString("room_id");
            f.roomPassword = match.optString("room_password");
            if (!f.roomId.isEmpty()) {
                f.roomIdText.setText(f.resources.getString(R.string.room_id) + ": " + f.roomId);
                f.roomPasswordText.setText(f.resources.getString(R.string.room_password) + ": " + f.roomPassword);
                // This is read with getString, so a room whose description keys are missing throws
                // after the id and password texts are already set.
                f.roomDescriptionText.setText(match.getString("room_description") + "\n" + match.getString("match_private_desc"));
                f.roomLayout.setVisibility(View.VISIBLE);
            }
            // Each position becomes a row appended to playerList; the team and position fill the
            // label, and pubg_id is shown as the name.
            JSONArray positions = response.getJSONArray("join_position");
            for (int i = 0; i < positions.length(); i++) {
                JSONObject position = positions.getJSONObject(i);
                View row = LayoutInflater.from(f.context).inflate(R.layout.player_name_row, f.playerList, false);
                ((TextView) row.findViewById(R.id.playerposition)).setText(f.resources.getString(R.string.team_position,
                        position.getString("team"), position.getString("position")));
                TextView name = row.findViewById(R.id.playername);
                name.setText(position.getString("pubg_id"));
                // The listener receives the row's name TextView and its position object, so an
                // edit can update that one row.
                row.findViewById(R.id.editplayername).setOnClickListener(new EditPlayerNameListener(f, name, position));
                f.playerList.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
