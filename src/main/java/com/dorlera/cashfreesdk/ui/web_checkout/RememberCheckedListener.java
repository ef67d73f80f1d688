/*
 * Copies a checkbox's state into CustomerIdFragment.rememberEnabled on each change, so the
 * fragment reads the latest choice from that field rather than from the view.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.widget.CompoundButton;

public final class RememberCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomerIdFragment fragment;

    public RememberCheckedListener(CustomerIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        fragment.rememberEnabled = checked;
    }
}
