/*
 * Clears the activity's progressVisible flag whenever the dialog goes away, whether dismissed in
 * code or cancelled, so the flag follows whether the progress dialog is on screen.
 */
package com.dorlera.cashfreesdk.checkout;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final BasePaymentActivity activity;

    public DismissListener(BasePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.progressVisible = false;
    }
}
