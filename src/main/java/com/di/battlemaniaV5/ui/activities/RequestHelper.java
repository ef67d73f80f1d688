package com.di.battlemaniaV5.ui.activities;

import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;

/** ApiHelper's Bearer header under the name CashfreeOrderRequest calls. */
public final class RequestHelper {
    public static String appendTokenAndPut(CurrentUser user, StringBuilder prefix, HashMap headers, String name, String value) {
        return ApiHelper.buildAuthHeader(user, prefix, headers, name, value);
    }
}
