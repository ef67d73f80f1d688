// Stand-in for Firebase Realtime Database's InternalHelpers (not served): makes snapshots for the core package.
package com.google.firebase.database;

import com.google.firebase.database.snapshot.IndexedNode;

public class InternalHelpers {
    public static DataSnapshot createDataSnapshot(DatabaseReference ref, IndexedNode node) {
        return new DataSnapshot(node.getNode().getValue());
    }
}
