// Stand-in for Cashfree PG core's PaymentMode (not served): the mode the tree names.
package com.cashfree.pg.core.api.state;

public enum PaymentMode {
    UPI_INTENT
}
