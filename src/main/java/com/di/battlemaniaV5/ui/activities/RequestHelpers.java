package com.di.battlemaniaV5.ui.activities;

import com.android.volley.VolleyError;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;

/** ApiHelper's helpers under the names Bep20OrderRequest and VolleyCallbackHandler call. */
public final class RequestHelpers {
    public static String putHeaderAndBuildBearer(CurrentUser user, StringBuilder prefix, HashMap headers, String name, String value) {
        return ApiHelper.buildAuthHeader(user, prefix, headers, name, value);
    }

    public static void logError(VolleyError error, StringBuilder builder, String tag) {
        ApiHelper.logError(error, builder, tag);
    }
}
