/*
 * Handles back navigation on the product order screen. Both branches call onBackPressed, so the
 * mode has no effect on the result.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

public final class ProductOrderBackListener implements View.OnClickListener {
    public final ProductOrderActivity activity;
    public final byte mode;


    public ProductOrderBackListener(ProductOrderActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 and every other value lead to the same call.
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            default: {
                activity.onBackPressed();
                break;
            }
        }
    }
}
