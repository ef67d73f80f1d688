/*
 * Answers isNetworkConnected by delegating to one of three connectivity helpers, picked by the
 * byte mode given to the constructor. The stored context is passed through as given, except in
 * AppContextConnectivityCheck, which first swaps it for the application context.
 */
package com.cashfree.pg.cf_analytics;

import android.content.Context;

import com.cashfree.pg.core.hidden.CFPaymentService;
import com.cashfree.pg.network.INetworkChecks;
import com.cashfree.pg.network.NetworkConnectivityUtil;
import com.cashfree.pg.ui.api.CFNativePaymentService;

public final class NetworkChecker implements INetworkChecks {
    public final Context context;
    public final byte mode;

	public static final byte ConnectivityCheck = 0;
	public static final byte PaymentServiceCheck = 1;
	public static final byte NativePaymentServiceCheck = 2;
	public static final byte AppContextConnectivityCheck = 3;

    public NetworkChecker(Context networkChecksContext, final byte mode) {
        this.mode = mode;
        this.context = networkChecksContext;
    }

    @Override
    public final boolean isNetworkConnected() {
        switch (mode) {
            case ConnectivityCheck: {
                return NetworkConnectivityUtil.isNetworkConnected(context);
            }
			case PaymentServiceCheck: {
				return CFPaymentService.isNetworkAvailable(context);
			}
			case NativePaymentServiceCheck: {
				return CFNativePaymentService.isNetworkAvailable(context);
			}
			// getApplicationContext is called on every check, so the stored context must be
			// non-null here; the other modes hand it on unchanged.
			case AppContextConnectivityCheck: {
				return NetworkConnectivityUtil.isNetworkConnected(context.getApplicationContext());
			}
			default: {
				// Unknown modes behave the same as AppContextConnectivityCheck.
				return NetworkConnectivityUtil.isNetworkConnected(context.getApplicationContext());
			}
        }
    }
}
