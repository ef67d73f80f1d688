// Stand-in for Razorpay checkout's PluginRegistry (not served in a matching version): the plugins are the
// app's <meta-data android:name="com.razorpay.plugin.*" android:value="<class name>"/> entries.
package com.razorpay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;

public class PluginRegistry {
    private static final PluginRegistry instance = new PluginRegistry();

    public Object callback;
    public HashMap pluginsMap;

    public static PluginRegistry getInstance() {
        return instance;
    }

    public static HashMap getRegisteredPlugins(Context context) {
        HashMap<String, String> plugins = new HashMap<>();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if (key.startsWith("com.razorpay.plugin.")) plugins.put(key, metaData.getString(key));
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return plugins;
    }
}
