// Stand-in for Firebase Realtime Database's core TokenProvider (not served).
package com.google.firebase.database.core;

public interface TokenProvider {
    void getToken(boolean forceRefresh, GetTokenCompletionListener listener);

    interface GetTokenCompletionListener {
    }
}
