package com.dorlera.cashfreesdk.bridge.js;

public interface NBBridgeListener {
    void showCustIdUI(String clientId);

    void onCustIDValueChange(String customerId);

    void loginTriggered();

    void hideActionUI();
}
