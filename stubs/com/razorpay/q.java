// Stand-in for Razorpay's preferences helper under the app's R8 name q (1.6.33's q is another class).
package com.razorpay;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public final class q {
    public static SharedPreferences.Editor l(Context context) {
        return context.getSharedPreferences("rzp_preferences", Context.MODE_PRIVATE).edit();
    }

    public static void i(Context context, JSONArray deviceTokens) {
        l(context).putString("device_token_info_list", deviceTokens.toString()).apply();
    }
}
