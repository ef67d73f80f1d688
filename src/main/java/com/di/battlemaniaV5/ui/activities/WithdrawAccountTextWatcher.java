/*
 * Attached to the account field of WithdrawMoneyActivity, it re-checks the submit button on every
 * text change. A change of method also forces a check, because it sets the field's text to itself.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import com.di.battlemaniaV5.R;

/**
 * Enables or disables the withdraw button based on the watched field's length and the selected
 * withdraw method.
 */
public final class WithdrawAccountTextWatcher implements TextWatcher {
    public final Button btn;
    public final WithdrawMoneyActivity activity;

    public WithdrawAccountTextWatcher(WithdrawMoneyActivity withdrawMoneyActivity, Button button) {
        this.btn = button;
        this.activity = withdrawMoneyActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // For any method other than "mobile no", every change enables the button, even when the
        // text is empty.
        if (!TextUtils.equals(activity.withdrawMethod, "mobile no")) {
            this.btn.setEnabled(true);
            this.btn.setBackgroundColor(activity.getResources().getColor(R.color.newgreen));
        } else if (charSequence.length() >= 7 && charSequence.length() <= 15) {
            if (!TextUtils.isEmpty(activity.amountInput.getText().toString())) {
                this.btn.setEnabled(true);
                this.btn.setBackgroundColor(activity.getResources().getColor(R.color.newgreen));
            }
        } else {
            this.btn.setEnabled(false);
            this.btn.setBackgroundColor(activity.getResources().getColor(R.color.newdisablegreen));
        }
    }
}
