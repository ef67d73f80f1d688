/*
 * Handles clicks on the tournament screen, chosen by a byte action. Action 0 opens
 * SelectedGameActivity with no extras. Action 1 opens the activity's matchUrl with ACTION_VIEW.
 * Any other value opens SelectMatchPositionActivity with six match extras.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class TournamentClickListener implements View.OnClickListener
{
    public final byte action;
    public final SelectedTournamentActivity activity;

    public TournamentClickListener(final SelectedTournamentActivity activity, final byte action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // Each branch assigns the intent exactly once before starting it.
        final Intent intent;

        switch(action)
        {
            case 0:
                // Start activity
                intent = new Intent(activity.getApplicationContext(), SelectedGameActivity.class);
                activity.startActivity(intent);
                return;
            case 1:
                // Start activity
                // The activity's url is opened by whichever app handles ACTION_VIEW for that
                // address.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.matchUrl));
                activity.startActivity(intent);
                return;
            default:
                // Start activity
                intent = new Intent(activity.getApplicationContext(), SelectMatchPositionActivity.class);

                // The extras are copied from the activity's fields at click time, so they reflect
                // the match currently shown.
                intent.putExtra("MATCH_ID", activity.matchId);
                intent.putExtra("MATCH_NAME", activity.matchName);
                intent.putExtra("TYPE", activity.matchType);
                intent.putExtra("TOTAL", activity.total);
                intent.putExtra("JOINSTATUS", activity.joinStatus);
                intent.putExtra("GAME_NAME", activity.gameName);
                activity.startActivity(intent);
        }
    }
}
