// Stand-in for Razorpay checkout's AnalyticsTracker (not served in a matching version): events go to the log
// and are dropped.
package com.razorpay;

import android.util.Log;

public class AnalyticsTracker {
    public static void logError(String source, String code, String message) {
        Log.e("RzpAnalytics", source + " " + code + ": " + message);
    }

    public static void flush() {
    }

    public static void track(WebViewSwitchEvent event) {
        Log.d("RzpAnalytics", event.name());
    }
}
