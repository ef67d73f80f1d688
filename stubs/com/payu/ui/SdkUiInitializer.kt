// Stand-in for PayU CheckoutPro's SdkUiInitializer (not served): holds the API layer of the running
// checkout, whose payment params (merchant key, transaction id) the analytics events carry.
package com.payu.ui

import com.payu.base.models.PayUPaymentParams

object SdkUiInitializer {
    var apiLayer: ApiLayer? = null
}

class ApiLayer(val payUPaymentParams: PayUPaymentParams?)
