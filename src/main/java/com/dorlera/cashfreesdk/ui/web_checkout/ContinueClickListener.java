/*
 * On click, passes the fragment's baseUrl to navFromCustId on the fragment's listener, reading
 * both fields at tap time.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final CustomerIdFragment fragment;

    public ContinueClickListener(CustomerIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.navFromCustId(fragment.baseUrl);
    }
}
