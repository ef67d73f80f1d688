// Stand-in for a Cashfree PG UI lambda (R8 name com.cashfree.pg.ui.hidden.checkout.b, not served): hands the
// fetched payment modes and UPI apps to the checkout screen, which has nothing to show them on here.
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.hidden.network.response.models.config.EmiDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;

import java.util.ArrayList;
import java.util.List;

public final class b implements Runnable {
    public b(CashfreeNativeCheckoutActivity activity, MerchantInfo merchantInfo, OrderDetails orderDetails, List list,
             PaymentModes paymentModes, ArrayList upiApps, EmiDetails emiDetails) {
    }

    @Override
    public void run() {
    }
}
