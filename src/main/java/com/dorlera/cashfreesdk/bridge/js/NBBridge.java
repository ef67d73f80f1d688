package com.dorlera.cashfreesdk.bridge.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * "NBBridge": the action template on a net-banking login page reports the customer-id field.
 */
public class NBBridge {
    public final NBBridgeListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public NBBridge(NBBridgeListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void showCustIdUI(String clientId) {
        handler.post(() -> listener.showCustIdUI(clientId));
    }

    @JavascriptInterface
    public void onCustIDValueChange(String customerId) {
        handler.post(() -> listener.onCustIDValueChange(customerId));
    }

    @JavascriptInterface
    public void loginTriggered() {
        handler.post(listener::loginTriggered);
    }

    @JavascriptInterface
    public void hideActionUI() {
        handler.post(listener::hideActionUI);
    }
}
