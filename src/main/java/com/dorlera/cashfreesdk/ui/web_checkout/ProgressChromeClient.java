/*
 * Mirrors page-load progress onto the activity's progress bar and loader view. Both are hidden
 * when a load reaches 100, and any lower value shows them again, so a new navigation after a
 * finished load brings them back.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorlera.cashfreesdk.R;

public final class ProgressChromeClient extends WebChromeClient {
    public final CFPaymentActivity activity;

    public ProgressChromeClient(CFPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        activity.progressBar.setProgress(progress);
        // Only exactly 100 counts as finished; the visibility checks below skip setVisibility
        // calls when the view is already in the right state.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.findViewById(R.id.loader).setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE)
                activity.progressBar.setVisibility(View.VISIBLE);
            if (activity.findViewById(R.id.loader).getVisibility() != View.VISIBLE)
                activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
        }
    }
}
