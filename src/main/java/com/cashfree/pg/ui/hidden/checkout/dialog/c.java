/*
 * Shared click listener whose kind picks the action. Kind 13 shows an information dialog over the
 * challenge screen, reached through a CreateChallengeClickListener. Every other kind treats target
 * as a SuccessOrderActivity and opens HomeActivity.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.di.battlemaniaV5.ui.activities.CreateChallengeClickListener;
import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.SuccessOrderActivity;

/** The app's click listeners: kind 13 explains a private challenge, 28 goes home after an order. */
public final class c implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public c(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 13) {
            // The builder needs an activity context, hence ludoActivity rather than the listener.
            // A null positive listener simply closes the dialog on OK.
            new AlertDialog.Builder(((CreateChallengeClickListener) target).ludoActivity)
                    .setMessage("A challenge with a password is private: only a player you give the password to can accept it.")
                    .setPositiveButton("OK", null).show();
            return;
        }
        // Nothing checks the kind here, so any kind except 13 must carry a SuccessOrderActivity.
        SuccessOrderActivity activity = (SuccessOrderActivity) target;
        activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
    }
}
