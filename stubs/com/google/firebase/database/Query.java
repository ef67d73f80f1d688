// Stand-in for Firebase Realtime Database's Query (not served): a location in the in-memory database whose
// listeners are told of changes on the main thread.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QuerySpec;

public class Query {
    final Repo repo;
    final Path path;

    Query(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public QuerySpec getSpec() {
        return new QuerySpec(path);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.g(repo.o.addEventRegistration(getRef(), listener));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.o.removeEventRegistration(listener);
    }
}
