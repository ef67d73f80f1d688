// Stand-in for Cashfree PG core's CFUPIUtil (not served): only its callback type, which the tree implements.
package com.cashfree.pg.core.api.utils;

import java.util.ArrayList;

public final class CFUPIUtil {
    public interface UPIAppsCallback {
        void onUPIAppsFetched(ArrayList upiApps);
    }
}
