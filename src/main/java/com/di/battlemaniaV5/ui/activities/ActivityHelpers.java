package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;

import com.android.volley.RequestQueue;

/** The same helpers as ApiHelper under the names some screens call. */
public final class ActivityHelpers {
    public static StringBuilder newUrlBuilder(RequestQueue queue) {
        return ApiHelper.newUrlBuilder(queue);
    }

    public static String buildString(Resources resources, int id, StringBuilder builder, String endpoint) {
        return ApiHelper.buildUrl(resources, id, builder, endpoint);
    }

    public static void appendString(Resources resources, int id, StringBuilder builder, String suffix) {
        ApiHelper.appendResourceString(resources, id, builder, suffix);
    }
}
