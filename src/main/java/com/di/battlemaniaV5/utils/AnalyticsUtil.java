/*
 * Logs a screen_view event whose screen_name is the activity's simple class name. initialize must
 * run first, because recordScreenView uses the stored instance without a null check.
 */
package com.di.battlemaniaV5.utils;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Records screen views with Firebase Analytics. */
public final class AnalyticsUtil {
    private static FirebaseAnalytics analytics;

    public static void initialize(FirebaseAnalytics firebaseAnalytics) {
        analytics = firebaseAnalytics;
    }

    public static void recordScreenView(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", activity.getClass().getSimpleName());
        analytics.logEvent("screen_view", bundle);
    }
}
