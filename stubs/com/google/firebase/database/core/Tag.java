// Stand-in for Firebase Realtime Database's core Tag (not served): the in-memory database has no filtered
// queries, so no query gets a tag.
package com.google.firebase.database.core;

public final class Tag {
    private Tag() {
    }
}
