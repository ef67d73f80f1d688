// Stand-in for Firebase Messaging's FcmBroadcastProcessor (not served; a(Context, Intent) is the R8 name of its
// bind-to-service step in the app build). No messaging service runs here, so the intent is answered at once
// with the -1 the real binding reports after delivery.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FcmBroadcastProcessor {
    public static Task<Integer> a(Context context, Intent intent) {
        return Tasks.forResult(-1);
    }
}
