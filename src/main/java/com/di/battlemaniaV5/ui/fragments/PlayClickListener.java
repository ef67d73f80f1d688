/*
 * Click handler for the play screen that picks its behaviour from the action byte fixed at
 * construction: it opens the wallet, switches to one of three sections, or opens announcements.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.di.battlemaniaV5.ui.activities.AnnouncementActivity;
import com.di.battlemaniaV5.ui.activities.MyWalletActivity;

public final class PlayClickListener implements View.OnClickListener {
    public final byte action;
    public final PlayFragment fragment;

    public PlayClickListener(PlayFragment fragment , byte action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(action)
        {
            case 0:
                Intent intent = new Intent(fragment.getContext(), MyWalletActivity.class);
                intent.putExtra("FROM", "PLAY");
                fragment.startActivity(intent);
                break;

            // Actions 1, 2 and 3 map to sections 0, 1 and 2, one less than the action.
            case 1:
                fragment.selectSection(0);
                break;

            case 2:
                fragment.selectSection(1);
                break;

            case 3:
                fragment.selectSection(2);
                break;

            // Any action outside 0 to 3, negative bytes included, opens announcements.
            default:
                fragment.startActivity(new Intent(fragment.getActivity(), AnnouncementActivity.class));
                break;
        }
    }
}
