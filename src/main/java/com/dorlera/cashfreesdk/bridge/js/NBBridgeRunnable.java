/*
 * Carries one page call, its string value and its kind code until run executes it on the main
 * thread.
 */
package com.dorlera.cashfreesdk.bridge.js;

/**
 * Passes an NBBridge page call to its listener on the main thread; kind is the call.
 */
public final class NBBridgeRunnable implements Runnable {
    public final NBBridgeListener listener;
    public final String value;
    public final byte kind;

    public NBBridgeRunnable(NBBridgeListener listener, String value, byte kind) {
        this.listener = listener;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 pass the value on. Every other kind, including 2 from loginTriggered,
        // calls loginTriggered and ignores the value, which is null there.
        switch (kind) {
            case 0:
                listener.showCustIdUI(value);
                break;
            case 1:
                listener.onCustIDValueChange(value);
                break;
            default:
                listener.loginTriggered();
        }
    }
}
