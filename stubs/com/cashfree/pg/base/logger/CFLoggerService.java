// Stand-in for Cashfree PG's CFLoggerService (not served): error lines go to logcat.
package com.cashfree.pg.base.logger;

import android.util.Log;

public final class CFLoggerService {
    private static final CFLoggerService INSTANCE = new CFLoggerService();

    public static CFLoggerService getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
