// Stand-in for Cashfree PG core's MerchantInfo config model (not served): the tree only passes it along.
package com.cashfree.pg.core.hidden.network.response.models.config;

public final class MerchantInfo {
}
