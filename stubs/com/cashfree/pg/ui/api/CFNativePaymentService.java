// Stand-in for Cashfree PG UI's CFNativePaymentService (not served): only its network check.
package com.cashfree.pg.ui.api;

import android.content.Context;

import com.cashfree.pg.network.NetworkConnectivityUtil;

public final class CFNativePaymentService {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkConnectivityUtil.isNetworkConnected(context);
    }
}
