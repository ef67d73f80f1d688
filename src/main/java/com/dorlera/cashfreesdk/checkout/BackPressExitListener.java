/*
 * A dialog button handler that ignores which dialog and button fired it and calls cancelOrder on
 * the BasePaymentActivity it was built with.
 */
package com.dorlera.cashfreesdk.checkout;

import android.content.DialogInterface;

/**
 * "Yes" on the exit prompt: the order is reported as dropped and the screen ends as CANCELLED.
 */
public final class BackPressExitListener implements DialogInterface.OnClickListener {
    public final BasePaymentActivity activity;

    public BackPressExitListener(BasePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cancelOrder();
    }
}
