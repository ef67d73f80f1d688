/*
 * A dialog button handler that passes its PaymentActivity to the static
 * PaymentActivity.callSuperOnBackPressed, whatever button was pressed.
 */
package com.dorlera.cashfreesdk.checkout;

import android.content.DialogInterface;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final PaymentActivity activity;

    public ExitDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentActivity.callSuperOnBackPressed(activity);
    }
}
