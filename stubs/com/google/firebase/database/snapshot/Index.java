// Stand-in for Firebase Realtime Database's snapshot Index (not served): the in-memory database keeps children
// ordered by key, its one index.
package com.google.firebase.database.snapshot;

public final class Index {
    public static final Index KEY = new Index();

    private Index() {
    }
}
