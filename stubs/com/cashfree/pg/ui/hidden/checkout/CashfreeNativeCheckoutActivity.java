// Stand-in for Cashfree PG UI's CashfreeNativeCheckoutActivity (not served; i0, Q are R8-renamed):
// i0 = quick checkout enabled, Q = its quick-checkout source.
package com.cashfree.pg.ui.hidden.checkout;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentModes;
import com.cashfree.pg.ui.hidden.persistence.CFUIPersistence;

import java.util.ArrayList;
import java.util.List;

public class CashfreeNativeCheckoutActivity extends AppCompatActivity {
    public boolean i0;
    public final QuickCheckout Q = new QuickCheckout();

    public static final class QuickCheckout {
        // Nothing is saved from earlier payments here, so quick checkout offers nothing and counts as shown.
        public void getQuickCheckoutData(List list, PaymentModes paymentModes, OrderDetails orderDetails, ArrayList upiApps, CashfreeNativeCheckoutActivity activity) {
            CFUIPersistence.getInstance().setQuickCheckoutShown(true);
        }
    }
}
