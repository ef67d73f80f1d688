package com.di.battlemaniaV5.ui.activities;

import com.android.volley.VolleyError;

/** ApiHelper's error log under the name VolleyCallbackHandler calls. */
public final class RequestHelpers {
    public static void logError(VolleyError error, StringBuilder builder, String tag) {
        ApiHelper.logError(error, builder, tag);
    }
}
