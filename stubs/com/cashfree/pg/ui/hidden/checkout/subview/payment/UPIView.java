// Stand-in for Cashfree PG UI's UPIView (not served): only the chosen-app value it pays with.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import com.cashfree.pg.core.api.state.PaymentMode;

public final class UPIView {
    public static final class UPIPayment {
        public UPIPayment(PaymentMode paymentMode, String appId, String appName, String appIcon) {
        }
    }
}
