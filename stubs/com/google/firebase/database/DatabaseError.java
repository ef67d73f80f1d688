// Stand-in for Firebase Realtime Database's DatabaseError (not served): the in-memory database never cancels
// a listener, so none is made; the type is there for the listeners' onCancelled.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
