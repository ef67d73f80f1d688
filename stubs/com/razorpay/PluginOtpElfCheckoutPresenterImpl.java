// Stand-in for Razorpay checkout's presenter with plugins (not served in a matching version): the plain
// presenter plus the registered plugins.
package com.razorpay;

import android.app.Activity;

import java.util.HashMap;

public class PluginOtpElfCheckoutPresenterImpl extends CheckoutPresenterImpl {
    public final HashMap plugins;

    public PluginOtpElfCheckoutPresenterImpl(Activity activity, CheckoutView view, HashMap plugins) {
        super(activity, view);
        this.plugins = plugins;
    }
}
