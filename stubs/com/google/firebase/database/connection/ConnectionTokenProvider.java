// Stand-in for Firebase Realtime Database's ConnectionTokenProvider (not served).
package com.google.firebase.database.connection;

public interface ConnectionTokenProvider {
    void getToken(boolean forceRefresh, GetTokenCallback callback);

    interface GetTokenCallback {
    }
}
