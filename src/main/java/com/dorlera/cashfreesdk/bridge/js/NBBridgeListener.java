/*
 * Callbacks for the net-banking customer-id flow. NBBridgeRunnable calls the first three.
 */
package com.dorlera.cashfreesdk.bridge.js;

public interface NBBridgeListener {
    void showCustIdUI(String fieldLabel);

    void onCustIDValueChange(String customerId);

    void loginTriggered();

    void hideActionUI();
}
