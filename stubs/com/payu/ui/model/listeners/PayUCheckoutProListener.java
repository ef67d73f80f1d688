// Stand-in for PayU CheckoutPro's PayUCheckoutProListener (not served): the checkout's result and hash requests.
package com.payu.ui.model.listeners;

import com.payu.base.listeners.PayUHashGenerationListener;

import java.util.HashMap;

public interface PayUCheckoutProListener {
    void onPaymentSuccess(Object response);

    void onPaymentFailure(Object response);

    void generateHash(HashMap<String, String> map, PayUHashGenerationListener hashGenerationListener);
}
