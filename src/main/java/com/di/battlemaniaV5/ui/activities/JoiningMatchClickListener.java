/*
 * Opens SelectedGameActivity from JoiningMatch on click.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

public final class JoiningMatchClickListener implements View.OnClickListener {
    public final byte action;
    public final JoiningMatch match;

    public JoiningMatchClickListener(JoiningMatch joiningMatch, byte action) {
        this.action = action;
        this.match = joiningMatch;
    }

    @Override
    public final void onClick(View view) {
        JoiningMatch joiningMatch = this.match;
        // Both branches build the same intent, so the action value does not change what happens.
        if (action == 0) {
            joiningMatch.startActivity(new Intent(joiningMatch.getApplicationContext(), SelectedGameActivity.class));
            return;
        }
        joiningMatch.startActivity(new Intent(joiningMatch.getApplicationContext(), SelectedGameActivity.class));
    }
}
