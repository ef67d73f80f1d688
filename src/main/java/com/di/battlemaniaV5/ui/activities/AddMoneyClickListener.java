/*
 * One listener class serves two buttons of AddMoneyActivity, told apart by the kind byte fixed at
 * construction.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

/** Kind 0 starts the chosen add-money route; any other kind closes the screen. */
public final class AddMoneyClickListener implements View.OnClickListener {
    public final AddMoneyActivity activity;
    public final byte kind;

    public AddMoneyClickListener(AddMoneyActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.addMoney();
                return;
            // Only 0 is special; every other value, negative ones included, ends the activity.
            default:
                activity.finish();
        }
    }
}
