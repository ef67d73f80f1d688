// Stand-in for Razorpay checkout's WebViewSwitchEvent (not served in a matching version).
package com.razorpay;

public enum WebViewSwitchEvent {
    WEB_VIEW_SECONDARY_TO_PRIMARY_SWITCH, WEB_VIEW_PRIMARY_TO_SECONDARY_SWITCH
}
