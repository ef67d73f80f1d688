/*
 * Receives the checkout result as a map of its JSON fields.
 */
package com.dorlera.cashfreesdk.bridge.js;

import java.util.Map;

public interface PaymentJSListener {
    void onPaymentResponse(Map<String, String> response);
}
