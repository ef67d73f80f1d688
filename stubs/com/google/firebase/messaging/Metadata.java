// Stand-in for Firebase Messaging's Metadata (not served; a() is its R8 name in the app build): the app's version code.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

public class Metadata {
    private final Context context;

    public Metadata(Context context) {
        this.context = context;
    }

    public String a() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
