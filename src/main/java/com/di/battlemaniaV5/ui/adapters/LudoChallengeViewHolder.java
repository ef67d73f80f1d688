/*
 * Adds nothing to RecyclerView.ViewHolder, so binders look up the row's views through itemView
 * each time.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the Ludo challenge lists (ludo_challenge_row) or of the Play page's games; the adapters bind it through itemView. */
public class LudoChallengeViewHolder extends RecyclerView.ViewHolder {

    public LudoChallengeViewHolder(View itemView) {
        super(itemView);
    }
}
