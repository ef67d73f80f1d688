/*
 * Maps a kind byte to an earn screen and starts it from the fragment, with the fragment's context
 * as the intent's source.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.di.battlemaniaV5.ui.activities.LotteryActivity;
import com.di.battlemaniaV5.ui.activities.ProductActivity;
import com.di.battlemaniaV5.ui.activities.ReferandEarnActivity;
import com.di.battlemaniaV5.ui.activities.WatchAndEarnActivity;

/** The ways to earn: kind 0 watch and earn, 1 refer and earn, 2 lottery, any other the shop. */
public final class EarnOpenClickListener implements View.OnClickListener {
    public final EarnFragment fragment;
    public final byte kind;

    public EarnOpenClickListener(EarnFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        // Any kind outside 0 to 2 falls through to the shop, so EarnFragment's kind 3 and any
        // unknown kind behave the same.
        switch (kind) {
            case 0:
                screen = WatchAndEarnActivity.class;
                break;
            case 1:
                screen = ReferandEarnActivity.class;
                break;
            case 2:
                screen = LotteryActivity.class;
                break;
            default:
                screen = ProductActivity.class;
                break;
        }
        // fragment.context is only assigned in onCreateView, so this listener works only after the
        // fragment's view has been created.
        fragment.startActivity(new Intent(fragment.context, screen));
    }
}
