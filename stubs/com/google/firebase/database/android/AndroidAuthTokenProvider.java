// Stand-in for Firebase Realtime Database's AndroidAuthTokenProvider (not served; field b is its R8 name in
// the app build): holds the auth provider once it is available.
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.InternalAuthProvider;

import java.util.concurrent.atomic.AtomicReference;

public class AndroidAuthTokenProvider {
    public final AtomicReference<InternalAuthProvider> b = new AtomicReference<>();
}
