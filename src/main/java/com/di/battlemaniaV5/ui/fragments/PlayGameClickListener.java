/*
 * For kind 0, hands the row's JSON game to PlayFragment.openGame.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.view.View;

import org.json.JSONObject;

/** A game row of the Play page: kind 0 opens the game. */
public final class PlayGameClickListener implements View.OnClickListener {
    public final byte kind;
    public final PlayFragment fragment;
    public final JSONObject game;

    public PlayGameClickListener(PlayFragment fragment, JSONObject game, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        // Any other kind falls through and the click does nothing.
        switch (kind) {
            case 0:
                fragment.openGame(game);
                break;
        }
    }
}
