/*
 * Reacts to page navigation in the checkout WebView, using the template state that CFWebView holds
 * and ActionTemplateCallback sets.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A new page drops the OTP / customer-id UI of the last one; a loaded page gets the action template.
 */
public final class CheckoutWebViewClient extends WebViewClient {
    public final CFWebView webView;
    public final CFPaymentActivity activity;

    public CheckoutWebViewClient(CFWebView webView, CFPaymentActivity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.hideActionUI();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script runs again on every finished page, since each navigation replaces the
        // previous page's scripts. Until the fetch succeeds, pages get none.
        if (webView.actionTemplateAvailable) {
            webView.evaluateJavascript(webView.actionTemplate, null);
        }
    }
}
