/*
 * Dismisses its dialog when the view is tapped, whatever mode it was built with.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Close listener for a dialog. Every mode, including default, only dismisses, so mode just tells
 * call sites apart and any byte value works.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * A byte holds values from -128 to 127. Values outside 0 to 17, including negatives, fall
     * through to the default branch.
     */
    public final byte mode;


    /**
     * The dialog must not be null, because every branch calls dismiss on it without a check.
     */
    public DialogCloseClickListener(Dialog dialog, byte mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dialog.dismiss does nothing once the dialog is no longer showing, so a repeated tap is
        // harmless.
        switch (mode) {
            // Each numbered case is kept separate, so a change to one mode's behaviour affects
            // only the call sites that pass that byte.
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            case 3: {
                dialog.dismiss();
                break;
            }
            case 4: {
                dialog.dismiss();
                break;
            }
            // Modes 5 and 13 to 17 act the same as the others despite the blank line inside them.
            case 5: {

                dialog.dismiss();
                break;
            }
            case 6: {
                dialog.dismiss();
                break;
            }
            case 7: {
                dialog.dismiss();
                break;
            }
            case 8: {
                dialog.dismiss();
                break;
            }
            case 9: {
                dialog.dismiss();
                break;
            }
            case 10: {
                dialog.dismiss();
                break;
            }
            case 11: {
                dialog.dismiss();
                break;
            }
            case 12: {
                dialog.dismiss();
                break;
            }
            case 13: {

                dialog.dismiss();
                break;
            }
            case 14: {

                dialog.dismiss();
                break;
            }
            case 15: {

                dialog.dismiss();
                break;
            }
            case 16: {

                dialog.dismiss();
                break;
            }
            case 17: {

                dialog.dismiss();
                break;
            }
            // The default branch makes any new mode value dismiss the dialog with no further
            // change.
            default: {

                dialog.dismiss();
                break;
            }
        }
    }
}
