// Stand-in for Firebase Realtime Database's AndroidAppCheckTokenProvider (not served; field b is its R8 name
// in the app build): holds the App Check provider once it is available.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;

import java.util.concurrent.atomic.AtomicReference;

public class AndroidAppCheckTokenProvider {
    public final AtomicReference<InternalAppCheckTokenProvider> b = new AtomicReference<>();
}
