// Stand-in for Razorpay's response object under the app's R8 name q0: a is the HTTP status code.
package com.razorpay;

public class q0 {
    public int a;
}
