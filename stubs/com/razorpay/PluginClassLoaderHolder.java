// Stand-in for Razorpay checkout's PluginClassLoaderHolder (not served in a matching version): its class
// loader loads the plugins.
package com.razorpay;

public final class PluginClassLoaderHolder {
}
