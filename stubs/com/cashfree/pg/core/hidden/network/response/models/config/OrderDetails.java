// Stand-in for Cashfree PG core's OrderDetails config model (not served): the tree only passes it along.
package com.cashfree.pg.core.hidden.network.response.models.config;

public final class OrderDetails {
}
