/*
 * Holds one row's challenge with its fee and action views. On click it either passes them to the
 * adapter's cancel, or starts SelectedMyContestActivity with the challenge id under the extra
 * ludo_challenge_id. The adapter creates a kind-0 instance only for an enabled Cancel button and a
 * kind-1 instance for every row.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.activities.SelectedMyContestActivity;

/** The member's challenge rows: kind 0 cancels the challenge, any other kind opens it. */
public final class LudoMychallengelistClickListener implements View.OnClickListener {
    public final LudoMychallengelistAdapter adapter;
    public final LudoLivematchData challenge;
    public final TextView fee;
    public final TextView action;
    public final byte kind;

    public LudoMychallengelistClickListener(LudoMychallengelistAdapter adapter, LudoLivematchData challenge, TextView fee, TextView action, byte kind) {
        this.adapter = adapter;
        this.challenge = challenge;
        this.fee = fee;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                adapter.cancel(challenge, fee, action);
                break;
            default:
                // Starts the screen from the adapter's activity rather than from the clicked view;
                // fee and action are not used in this branch.
                adapter.activity.startActivity(new Intent(adapter.activity, SelectedMyContestActivity.class)
                        .putExtra("ludo_challenge_id", challenge.ludoChallengeId));
        }
    }
}
