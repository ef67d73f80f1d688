package com.di.battlemaniaV5.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row (ludo_challenge_row) of the Ludo challenge lists; the adapters bind it through itemView. */
public class LudoChallengeViewHolder extends RecyclerView.ViewHolder {

    public LudoChallengeViewHolder(View itemView) {
        super(itemView);
    }
}
