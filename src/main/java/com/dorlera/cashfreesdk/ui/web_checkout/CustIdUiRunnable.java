/*
 * Shows the customer-id prompt on the payment activity when run. It reveals bottom_layout and
 * looks up an attached fragment by tag, adding a new one if none is found. It then fills in the
 * page URL, settings store, event log and label, and commits. The activity and the label come from
 * the callback's target and argument fields.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.view.View;

import androidx.browser.customtabs.CustIdUiCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker;
import com.dorlera.cashfreesdk.utils.Logger;

public final class CustIdUiRunnable implements Runnable {
    public final CustIdUiCallback callback;

    public CustIdUiRunnable(CustIdUiCallback callback) {
        this.callback = callback;
    }

    @Override public final void run() {
        CFPaymentActivity activity = (CFPaymentActivity) callback.target;
        int id = R.id.bottom_layout;
        activity.findViewById(id).setVisibility(View.VISIBLE);
        Logger.log("CFPaymentActivity", "showCustIdUI called");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        activity.custIdFragment = (CustomerIdFragment) fragmentManager.findFragmentByTag("OtpFragment");
        if (activity.custIdFragment == null) {
            activity.custIdFragment = new CustomerIdFragment();
            beginTransaction.add(id, activity.custIdFragment, "OtpFragment");
            beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        activity.custIdFragment.setBaseUrl(activity.webView.getUrl());
        activity.custIdFragment.sessionStore = CFPaymentActivity.getPaymentConfig(activity);
        activity.custIdFragment.setAnalytics(CFPaymentActivity.getEventTracker(activity));
        // Must follow the three setters above, because restoring reads baseUrl, sessionStore and
        // analyticsLogger; a stored id found here is pushed back to the activity and the web view.
        activity.custIdFragment.restoreCustomerId(activity);
        // If the fragment has no view yet, the label is only stored and applied later in
        // onCreateView.
        activity.custIdFragment.setRememberText((String) callback.argument);
        beginTransaction.commit();
        CFPaymentActivity.getCheckoutTracker(activity).addEvent(
                AnalyticsTracker.AnalyticsEvent.CUST_ID_UI_SHOWN);
    }
}
