// Stand-in for the when-mappings class Kotlin made for PayU CheckoutPro's `when (paymentType)` (not
// served): maps a PaymentType ordinal to its branch number, WALLET being branch 1.
package com.payu.ui.model.utils;

import com.payu.base.models.PaymentType;

public final class PaymentTypeMappings {
    public static final int[] $SwitchMap$com$payu$base$models$PaymentType$ = new int[PaymentType.values().length];

    static {
        $SwitchMap$com$payu$base$models$PaymentType$[PaymentType.WALLET.ordinal()] = 1;
    }
}
