/*
 * Sends SDK messages to the Android log at debug, error, verbose and info level, each behind one
 * static enabled flag. The flag starts true, so anything logged before init is written whatever
 * the build, and a later init can switch it either way.
 */
package com.dorlera.cashfreesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The SDK's log. init turns it off when the host app is not debuggable.
 */
public class Logger {
    public static boolean enabled = true;

    public static void init(Context context) {
        // FLAG_DEBUGGABLE comes from the manifest's debuggable attribute, which debug builds turn
        // on.
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        if (enabled) Log.e(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (enabled) Log.v(tag, message);
    }

    public static void log(String tag, String message) {
        if (enabled) Log.i(tag, message);
    }
}
