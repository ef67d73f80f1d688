// Stand-in for an R8 lambda class of the app build named com.google.firebase.database.collection.b: with kind 4
// (the only one the tree makes) it is FCM's continuation after binding to the messaging service, which
// answers 403 whatever the binding did.
package com.google.firebase.database.collection;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class b implements Continuation<Integer, Integer> {
    public b(byte kind) {
    }

    @Override
    public Integer then(Task<Integer> task) {
        return 403;
    }
}
