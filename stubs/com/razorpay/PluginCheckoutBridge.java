// Stand-in for Razorpay checkout's plugin JS bridge (not served in a matching version).
package com.razorpay;

public class PluginCheckoutBridge extends JsBridgeAdapter {
    public PluginCheckoutBridge(PluginOtpElfCheckoutPresenterImpl presenter) {
        super(presenter, 1);
    }
}
