// Stand-in for Razorpay's OpinionatedSoln (integration checks dialog) with the app's R8 names: c, d and e are
// the checks' names, descriptions and results, b whether the version was checked. There is no Razorpay version
// server, so a() shows what was gathered and b() gives this SDK's version; sendCallbackIfExists logs the checks.
package com.razorpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.ArrayList;

public final class OpinionatedSoln {
    public static final OpinionatedSoln INSTANCE = new OpinionatedSoln();
    public static final String VERSION = "1.6.33";

    public static boolean b;
    public static final ArrayList<String> c = new ArrayList<>();
    public static final ArrayList<String> d = new ArrayList<>();
    public static final ArrayList<Boolean> e = new ArrayList<>();

    public static void a(Activity activity, String version) {
        showDialog(activity);
    }

    public static String b(Boolean subMinor) {
        return VERSION;
    }

    public static void showDialog(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < c.size(); i++) {
            text.append(e.get(i) ? "\u2713 " : "\u2717 ").append(c.get(i)).append(": ").append(d.get(i)).append('\n');
        }
        new AlertDialog.Builder(activity).setTitle("Razorpay integration checks").setMessage(text).setPositiveButton("OK", null).show();
    }

    public void sendCallbackIfExists() {
        for (int i = 0; i < c.size(); i++) {
            Log.i("RAZORPAY_SDK", c.get(i) + ": " + d.get(i) + " (" + (e.get(i) ? "passed" : "failed") + ")");
        }
    }
}
