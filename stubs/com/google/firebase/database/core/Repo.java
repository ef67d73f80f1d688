// Stand-in for Firebase Realtime Database's core Repo (not served; R8 names of the app build: field o is the
// SyncTree, g(List) posts events): holds the in-memory data and raises its events on the main thread.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.view.QuerySpec;

import java.util.List;

public class Repo {
    public final SyncTree o = new SyncTree();

    // All data is kept locally, so a query is always in sync.
    public void keepSynced(QuerySpec query, boolean keep, boolean skipDedup) {
    }

    public void g(List<? extends Runnable> events) {
        if (!events.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Runnable event : events) {
                    event.run();
                }
            });
        }
    }
}
