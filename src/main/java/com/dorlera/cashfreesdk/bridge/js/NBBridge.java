/*
 * Receives net-banking page calls from JavaScript and forwards each one to the listener on the
 * main thread. Every method wraps its argument in an NBBridgeRunnable with a kind code: 0 for the
 * customer-id UI, 1 for a value change, 2 for login. It posts that runnable to a main-looper
 * Handler, since JavaScript interface methods run off the main thread.
 */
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
    public void showCustIdUI(String fieldLabel) {
        handler.post(new NBBridgeRunnable(listener, fieldLabel, (byte) 0));
    }

    @JavascriptInterface
    public void onCustIDValueChange(String customerId) {
        handler.post(new NBBridgeRunnable(listener, customerId, (byte) 1));
    }

    @JavascriptInterface
    public void loginTriggered() {
        handler.post(new NBBridgeRunnable(listener, null, (byte) 2));
    }
}
