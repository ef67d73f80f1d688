// Stand-in for an R8-named Firebase Messaging class of the app build (messaging.x, a bind request to the
// messaging service): field b is completed when the request has been handled.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class x {
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
