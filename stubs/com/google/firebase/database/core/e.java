// Stand-in for an R8-named firebase-database class of the app build (core.e): hands a token provider's answer
// to a connection's callback on the connection's executor.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ConnectionTokenProvider;

import java.util.concurrent.ScheduledExecutorService;

public final class e implements TokenProvider.GetTokenCompletionListener {
    private final ScheduledExecutorService executor;
    private final ConnectionTokenProvider.GetTokenCallback callback;

    public e(ScheduledExecutorService executor, ConnectionTokenProvider.GetTokenCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String token) {
        executor.execute(() -> callback.onSuccess(token));
    }

    @Override
    public void onError(String error) {
        executor.execute(() -> callback.onError(error));
    }
}
