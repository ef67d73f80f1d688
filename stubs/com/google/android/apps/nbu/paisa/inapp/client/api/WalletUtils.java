// Stand-in for Google Pay's in-app client result helper (not served): the payment data of a result intent.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.content.Intent;

public class WalletUtils {
    public static final String EXTRA_PAYMENT_DATA = "paymentData";

    public static String getPaymentDataFromIntent(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
    }
}
