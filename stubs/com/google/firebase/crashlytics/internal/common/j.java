// Stand-in for an R8-named Firebase Messaging class of the app build that R8 moved to
// com.google.firebase.crashlytics.internal.common.j: a stored FCM token (field a) and b(...), which encodes
// one with its app version and time as JSON (null if that fails).
package com.google.firebase.crashlytics.internal.common;

import org.json.JSONException;
import org.json.JSONObject;

public final class j {
    public String a;

    public static String b(String token, String appVersion, long timestamp) {
        try {
            return new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
