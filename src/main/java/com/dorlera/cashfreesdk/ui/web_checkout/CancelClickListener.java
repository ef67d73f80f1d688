/*
 * A view click handler that asks the CFPaymentActivity to show its cancel dialog, whichever view
 * was tapped.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final CFPaymentActivity activity;

    public CancelClickListener(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCancelDialog();
    }
}
