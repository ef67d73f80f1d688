/*
 * Click handler for a dialog on SelectedMyContestActivity that closes the dialog and returns the
 * screen to its normal content view.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.view.View;

public final class ContestDialogDismissListener implements View.OnClickListener {
    /**
     * The 0 branch and the default branch run identical steps, so the value passed here does not
     * change the outcome.
     */
    public final byte mode;
    public final SelectedMyContestActivity activity;
    public final Dialog dlg;

    public ContestDialogDismissListener(SelectedMyContestActivity selectedMyContestActivity, Dialog dialog, byte mode) {
        this.mode = mode;
        this.activity = selectedMyContestActivity;
        this.dlg = dialog;
    }

    @Override
    public final void onClick(View view) {
        SelectedMyContestActivity selectedMyContestActivity;
        Dialog dialog;
        switch (mode) {
            case 0:
                selectedMyContestActivity = this.activity;
                dialog = this.dlg;
                // Both overlay layouts are hidden and contentLayout is shown before the dismiss,
                // so the activity is back on its main content once the dialog is gone.
                selectedMyContestActivity.firstOverlayLayout.setVisibility(View.GONE);
                selectedMyContestActivity.contentLayout.setVisibility(View.VISIBLE);
                selectedMyContestActivity.secondOverlayLayout.setVisibility(View.GONE);
                dialog.dismiss();
                break;
            default:
                selectedMyContestActivity = this.activity;
                dialog = this.dlg;
                selectedMyContestActivity.firstOverlayLayout.setVisibility(View.GONE);
                selectedMyContestActivity.contentLayout.setVisibility(View.VISIBLE);
                selectedMyContestActivity.secondOverlayLayout.setVisibility(View.GONE);
                dialog.dismiss();
                break;
        }
    }
}
