// Stand-in for Cashfree PG core's PaymentInitiationData (not served): the quick-checkout choice the tree
// passes around as a view tag.
package com.cashfree.pg.core.api.ui;

public class PaymentInitiationData {
}
