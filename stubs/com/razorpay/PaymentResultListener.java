// Stand-in for Razorpay checkout's PaymentResultListener (1.6.33 kept off the class path): the payment's outcome.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
