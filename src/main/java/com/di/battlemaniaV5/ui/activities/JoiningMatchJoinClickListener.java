/*
 * Routes join-button clicks by kind; only kind 0 acts, and any other kind makes the click a no-op.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

/** Join now on JoiningMatch: kind 0 sends the join. */
public final class JoiningMatchJoinClickListener implements View.OnClickListener {
    public final byte kind;
    public final JoiningMatch match;

    public JoiningMatchJoinClickListener(JoiningMatch match, byte kind) {
        this.kind = kind;
        this.match = match;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                match.join();
                break;
        }
    }
}
