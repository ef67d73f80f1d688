// Stand-in for a Cashfree PG UI lambda (R8 name com.cashfree.pg.ui.hidden.checkout.b, not served):
// hands the fetched payment modes and UPI apps to the checkout screen.
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.hidden.network.response.models.config.EmiDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.MerchantInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;

import java.util.ArrayList;
import java.util.List;

public final class b implements Runnable {
    private final CashfreeNativeCheckoutActivity activity;
    private final PaymentModes paymentModes;
    private final ArrayList upiApps;

    public b(CashfreeNativeCheckoutActivity activity, MerchantInfo merchantInfo, OrderDetails orderDetails, List list,
             PaymentModes paymentModes, ArrayList upiApps, EmiDetails emiDetails) {
        this.activity = activity;
        this.paymentModes = paymentModes;
        this.upiApps = upiApps;
    }

    @Override
    public void run() {
        activity.paymentModes = paymentModes;
        activity.upiApps = upiApps;
    }
}
