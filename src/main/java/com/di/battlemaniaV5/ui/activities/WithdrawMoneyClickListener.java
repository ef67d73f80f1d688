/*
 * Forwards a click on the withdraw button to WithdrawMoneyActivity.withdraw(), which checks the
 * amount and sends the request.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

/** The withdraw button sends the withdraw request. */
public final class WithdrawMoneyClickListener implements View.OnClickListener {
    public final WithdrawMoneyActivity activity;

    public WithdrawMoneyClickListener(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.withdraw();
    }
}
