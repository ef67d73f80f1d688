// Stand-in for Cashfree PG UI's QuickCheckoutBottomSheetDialog (not served): f is the R8-renamed pay button, which
// the selection listener enables with the choice in its tag.
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.content.Context;
import android.widget.Button;

import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class QuickCheckoutBottomSheetDialog extends BottomSheetDialog {
    public Button f;

    public QuickCheckoutBottomSheetDialog(Context context) {
        super(context);
    }

    public static final class QuickCheckoutAdapter {
        public interface QuickCheckoutItemListener {
            void onSelect(PaymentInitiationData paymentInitiationData);
        }
    }
}
