/*
 * Serves CFWebView's template fetch as both success and error listener, since ResponseListener and
 * ErrorListener share onResponse(String). The kind given at construction decides which role an
 * instance plays.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import com.dorlera.cashfreesdk.core.network.api.ErrorListener;
import com.dorlera.cashfreesdk.core.network.api.ResponseListener;
import com.dorlera.cashfreesdk.utils.Logger;

/**
 * The action-template fetch of CFWebView: kind 0 keeps the template, 1 logs the error.
 */
public final class ActionTemplateCallback implements ResponseListener, ErrorListener {
    public final CFWebView webView;
    public final byte kind;

    public ActionTemplateCallback(CFWebView webView, byte kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        switch (kind) {
            case 0:
                // The script is stored before the flag is raised, so the flag that
                // CheckoutWebViewClient reads only turns true with a template in place.
                webView.actionTemplate = response;
                webView.actionTemplateAvailable = true;
                break;
            default:
                Logger.error("CFWebView", "Action template not loaded: " + response);
        }
    }
}
