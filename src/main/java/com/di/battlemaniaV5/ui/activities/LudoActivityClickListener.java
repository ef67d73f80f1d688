/*
 * Starts a new activity from the lobby on click, with the kind fixed when the listener is made.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

/** The lobby's clicks: kind 0 opens the notifications, any other kind the leaderboard. */
public final class LudoActivityClickListener implements View.OnClickListener {
    public final LudoActivity activity;
    public final byte kind;

    public LudoActivityClickListener(LudoActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, LudoNotificationActivity.class));
                break;
            // Every kind other than 0 opens the leaderboard, so a new kind needs its own case
            // above this one.
            default:
                activity.startActivity(new Intent(activity, LudoLeaderBoardActivity.class));
        }
    }
}
