/*
 * Closes the confirmation dialog, then asks the lobby activity to reload its lists. The lobby is
 * reached through the submit listener's clickListener. The kind argument is accepted but not
 * stored.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.app.Dialog;
import android.view.View;

import com.di.battlemaniaV5.ui.activities.CreateChallengeSubmitListener;

/** The OK button of the "contest created" dialog (kind 6): closes it and reloads the lobby's lists. */
public final class ChallengeCreatedClickListener implements View.OnClickListener {
    public final CreateChallengeSubmitListener listener;
    public final Dialog dialog;

    public ChallengeCreatedClickListener(CreateChallengeSubmitListener listener, Dialog dialog, byte kind) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is removed before the reload begins updating the lobby behind it.
        dialog.dismiss();
        listener.clickListener.ludoActivity.reloadLists();
    }
}
