// Stand-in for Firebase Realtime Database's snapshot Node (not served): a plain stored value (see CustomClassMapper).
package com.google.firebase.database.snapshot;

public final class Node {
    private final Object value;

    Node(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
