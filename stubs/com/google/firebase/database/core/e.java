// Stand-in for an R8-named firebase-database class of the app build (core.e): the listener that hands a token
// provider's answer to a connection's callback; no token provider answers here.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ConnectionTokenProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class e implements TokenProvider.GetTokenCompletionListener {
    public e(ScheduledExecutorService executor, ConnectionTokenProvider.GetTokenCallback callback) {
    }
}
