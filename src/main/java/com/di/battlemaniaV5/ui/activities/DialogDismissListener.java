/*
 * Dialog button handler that dismisses the dialog for modes 1 through 9 and leaves it open for
 * mode 0 or any other value.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final byte mode;

    public DialogDismissListener(byte mode) {
        this.mode = mode;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        byte mode = this.mode;
        // Mode 0 skips the switch entirely, so a button built with mode 0 leaves the dialog open.
        if (mode != 0) {
            switch (mode) {
                // Cases 1 to 9 all dismiss; case 1 breaks rather than returns, which ends the
                // method in the same way.
                case 1:
                    dialog.dismiss();
                    break;
                case 2:
                    dialog.dismiss();
                    return;
                case 3:
                    dialog.dismiss();
                    return;
                case 4:
                    dialog.dismiss();
                    return;
                case 5:
                    dialog.dismiss();
                    return;
                case 6:
                    dialog.dismiss();
                    return;
                case 7:
                    dialog.dismiss();
                    return;
                case 8:
                    dialog.dismiss();
                    return;
                case 9:
                    dialog.dismiss();
                    return;
                // Values above 9 or below 0 land here and leave the dialog open.
                default:
                    return;
            }
        }
    }
}
