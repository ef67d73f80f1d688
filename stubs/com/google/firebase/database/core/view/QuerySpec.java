// Stand-in for Firebase Realtime Database's QuerySpec (not served): a location with no filters or limits,
// since the in-memory database's queries have none.
package com.google.firebase.database.core.view;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.snapshot.Index;

public final class QuerySpec {
    private final Path path;

    public QuerySpec(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    public Index getIndex() {
        // This stub always uses the key index, whereas Firebase queries default to priority order.
        return Index.KEY;
    }

    public boolean loadsAllData() {
        return true;
    }
}
