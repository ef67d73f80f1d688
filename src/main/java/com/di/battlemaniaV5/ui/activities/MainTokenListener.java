/*
 * Stores the Firebase messaging token on MainActivity once fetching it completes.
 */
package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** The messaging token becomes the sign-in screen's player id, which a sign-in stores (TaskDispatcher kind 1). */
public final class MainTokenListener implements OnCompleteListener<String> {
    public final MainActivity activity;

    public MainTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        // On failure playerId is left as it was, which is null if no earlier fetch succeeded.
        if (task.isSuccessful()) {
            activity.playerId = task.getResult();
        }
    }
}
