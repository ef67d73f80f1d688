/*
 * Handles the OK tap on the join confirmation by opening the joined match's detail screen.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

/** OK on SuccessJoinActivity: kind 0 opens the joined match and closes the screen. */
public final class SuccessJoinClickListener implements View.OnClickListener {
    public final byte kind;
    public final SuccessJoinActivity activity;

    public SuccessJoinClickListener(SuccessJoinActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Intent intent = new Intent(activity.getApplicationContext(), SelectedTournamentActivity.class);
                // MATCH_ID is passed on under M_ID, the key SelectedTournamentActivity reads.
                intent.putExtra("M_ID", activity.getIntent().getStringExtra("MATCH_ID"));
                // An empty status is sent instead of none, so the dispatcher on the next screen
                // gets an empty string rather than null.
                intent.putExtra("MATCH_STATUS", "");
                activity.startActivity(intent);
                // Finishing takes the confirmation off the back stack, so Back from the match does
                // not return to it.
                activity.finish();
                break;
        }
    }
}
