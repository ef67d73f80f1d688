// Stand-in for Razorpay checkout's presenter with plugins (not served in a matching version): the plain
// presenter; the declared plugins are not loaded here.
package com.razorpay;

import android.app.Activity;

import java.util.HashMap;

public class PluginOtpElfCheckoutPresenterImpl extends CheckoutPresenterImpl {
    public PluginOtpElfCheckoutPresenterImpl(Activity activity, CheckoutView view, HashMap plugins) {
        super(activity, view);
    }
}
