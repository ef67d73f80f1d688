/*
 * Click handler for the earn screen whose behaviour is picked by the action byte given at
 * construction: 0 shares a referral message, any other value opens the wallet.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.di.battlemaniaV5.ui.activities.MyWalletActivity;

public final class EarnClickListener implements View.OnClickListener {
    public final byte action;
    public final EarnFragment fragment;

    public EarnClickListener(EarnFragment fragment , byte action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(action)
        {
            case 0:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // For example, shareText "Join now" and username "abc" give "Join now Referral
                // Code : abc".
                String shareBody = fragment.shareText +" Referral Code : "+fragment.user.getUsername();
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                fragment.startActivity(Intent.createChooser(intent, "Share using"));
                break;

            default:
                Intent i = new Intent(fragment.getContext() , MyWalletActivity.class);
                // Tags the wallet launch as coming from the earn screen.
                i.putExtra("FROM" , "EARN");
                fragment.startActivity(i);
                break;
        }
    }
}
