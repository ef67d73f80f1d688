// Stand-in for Cashfree PG's INetworkChecks (not served): asked before a network request.
package com.cashfree.pg.network;

public interface INetworkChecks {
    boolean isNetworkConnected();
}
