// Stand-in for an R8-named Firebase Messaging class of the app build that R8 moved to
// com.google.android.material.appbar.a (material 1.4.0 has no such class): the FCM token store, field b_3
// its preferences, b(String, String) the key of a token.
package com.google.android.material.appbar;

import android.content.Context;

public final class a {
    public final Object b_3;

    public a(Context context) {
        b_3 = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static String b(String subtype, String authorizedEntity) {
        return subtype + "|T|" + authorizedEntity + "|*";
    }
}
