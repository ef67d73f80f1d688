// Stand-in for Razorpay's response callback under the app's R8 name h (1.6.33's h is another class).
package com.razorpay;

public interface h {
    void c(q0 result);
}
