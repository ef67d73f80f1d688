// Stand-in for Firebase Realtime Database's core Path (not served): a location as its list of keys.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Path {
    private final List<String> keys = new ArrayList<>();

    public Path(String pathString) {
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public Path child(String pathString) {
        return new Path(this + "/" + pathString);
    }

    public String getKey() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    List<String> keys() {
        return Collections.unmodifiableList(keys);
    }

    @Override
    public String toString() {
        return String.join("/", keys);
    }
}
