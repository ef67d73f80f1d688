// Stand-in for Razorpay checkout's JS bridge ("CheckoutBridge", not served in a matching version): page calls
// go to the presenter on the main thread.
package com.razorpay;

import android.webkit.JavascriptInterface;

public class JsBridgeAdapter {
    public final CheckoutPresenterImpl presenter;

    public JsBridgeAdapter(CheckoutPresenterImpl presenter, int webViewType) {
        this.presenter = presenter;
    }

    @JavascriptInterface
    public void onsubmit(String data) {
        presenter.activity.runOnUiThread(() -> presenter.onSubmit(data));
    }

    @JavascriptInterface
    public void oncomplete(String data) {
        presenter.activity.runOnUiThread(() -> presenter.onComplete(data));
    }

    @JavascriptInterface
    public void ondismiss() {
        presenter.activity.runOnUiThread(presenter::onDismiss);
    }
}
