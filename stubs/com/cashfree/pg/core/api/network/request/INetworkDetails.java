// Stand-in for Cashfree PG core's INetworkDetails (not served).
package com.cashfree.pg.core.api.network.request;

public interface INetworkDetails {
    boolean isNetworkConnected();
}
