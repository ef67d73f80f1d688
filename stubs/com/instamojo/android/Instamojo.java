// Stand-in for the Instamojo payment SDK's Instamojo (not served): billing, so a payment is answered as
// cancelled on the main thread, unless a test's own call to completeNextPayment makes the next one complete
// (with status "Credit", Instamojo's record then holds the order as paid).
package com.instamojo.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Instamojo {
    private static final Instamojo INSTANCE = new Instamojo();
    private String[] nextPayment;

    public static Instamojo getInstance() {
        return INSTANCE;
    }

    // For tests: the next initiatePayment completes with these values instead of being cancelled.
    public synchronized void completeNextPayment(String transactionID, String paymentID, String paymentStatus) {
        nextPayment = new String[]{transactionID, paymentID, paymentStatus};
    }

    public synchronized void initiatePayment(Activity activity, String orderID, InstamojoPaymentCallback callback) {
        String[] payment = nextPayment;
        nextPayment = null;
        if (payment != null && "Credit".equals(payment[2])) server.Gateways.paid("instamojo", orderID);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (payment == null) {
                callback.onPaymentCancelled();
            } else {
                callback.onInstamojoPaymentComplete(orderID, payment[0], payment[1], payment[2]);
            }
        });
    }

    public interface InstamojoPaymentCallback {
        void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus);

        void onPaymentCancelled();
    }
}
