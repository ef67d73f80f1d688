// Stand-in for Firebase Realtime Database's ChildEventListener (not served): told of each child added.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);
}
