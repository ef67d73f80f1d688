package com.di.battlemaniaV5.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One game row of PlayGameAdapter. */
public class PlayGameHolder extends RecyclerView.ViewHolder {

    public PlayGameHolder(View itemView) {
        super(itemView);
    }
}
