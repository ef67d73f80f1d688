/*
 * Collects the member's chosen positions when Join is pressed and opens JoiningMatch with them. It
 * walks positionList's checkboxes, keeps the enabled and ticked ones, and passes their team and
 * position tags as a JSON array string in the POSITIONS extra. The match fields stored on the
 * activity go along in the other extras.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.di.battlemaniaV5.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Join on SelectMatchPositionActivity: kind 0 takes the ticked free positions on to JoiningMatch. */
public final class SelectMatchPositionClickListener implements View.OnClickListener {
    public final byte kind;
    public final SelectMatchPositionActivity activity;

    public SelectMatchPositionClickListener(SelectMatchPositionActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only kind 0 has a branch; any other kind makes the click do nothing.
        switch (kind) {
            case 0:
                JSONArray chosen = new JSONArray();
                // Every child must be a CheckBox carrying a String[] tag, as
                // JSON_PARSE_DATA_AFTER_WEBCALL builds them; any other view breaks the cast.
                for (int i = 0; i < activity.positionList.getChildCount(); i++) {
                    CheckBox box = (CheckBox) activity.positionList.getChildAt(i);
                    // Disabled boxes are positions already taken, which are also shown checked, so
                    // the enabled test keeps them out.
                    if (box.isEnabled() && box.isChecked()) {
                        String[] tag = (String[]) box.getTag();
                        try {
                            chosen.put(new JSONObject().put("team", tag[0]).put("position", tag[1]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If nothing is chosen, a toast asks for a position and JoiningMatch is not
                // opened.
                if (chosen.length() == 0) {
                    Toast.makeText(activity, activity.context.getResources().getString(R.string.select_a_position), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity.getApplicationContext(), JoiningMatch.class);
                intent.putExtra("MATCH_ID", activity.matchId);
                intent.putExtra("MATCH_NAME", activity.matchTitleView.getText().toString());
                intent.putExtra("ENTRY_FEE", activity.entryFee);
                intent.putExtra("GAME_NAME", activity.gameName);
                intent.putExtra("PUBG_ID", activity.pubgId);
                // For team 2, position 2 alone the extra is [{"team":"2","position":"2"}].
                intent.putExtra("POSITIONS", chosen.toString());
                activity.startActivity(intent);
                break;
        }
    }
}
