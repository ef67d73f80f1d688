// Stand-in for an R8-named Firebase Messaging class of the app build (messaging.v, the wake-lock holder):
// b(Intent) marks a wakeful intent as finished. No wake lock is taken here, so there is none to release.
package com.google.firebase.messaging;

import android.content.Intent;

public final class v {
    private static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    public static void b(Intent intent) {
        intent.removeExtra(EXTRA_WAKEFUL_INTENT);
    }
}
