/*
 * A dialog button handler that ignores which dialog and button fired it.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.content.DialogInterface;

import com.dorlera.cashfreesdk.checkout.ResponseHandler;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker;

/**
 * "Yes" on the cancel prompt: the screen ends as CANCELLED and the status is logged.
 */
public final class CancelConfirmListener implements DialogInterface.OnClickListener {
    public final CFPaymentActivity activity;

    public CancelConfirmListener(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result goes to ResponseHandler.handleCancel first. The analytics call then reports
        // the enum's name, the string CANCELLED.
        new ResponseHandler().handleCancel(activity);
        activity.reportPaymentStatus(AnalyticsTracker.TxStatus.CANCELLED.name());
    }
}
