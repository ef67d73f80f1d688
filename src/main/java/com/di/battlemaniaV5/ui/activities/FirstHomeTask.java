/*
 * Runs once after the launch delay and sends a member who is still signed in to the home screen.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;

/** Runs after the launch delay: a member still signed in goes home. */
public final class FirstHomeTask implements Runnable {
    public final FirstActivity activity;

    public FirstHomeTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The store is read again rather than cached, because the dashboard handler may have
        // signed the member out during the delay. The isFinishing check stops a second screen from
        // opening if the update screen already finished this activity.
        if (!activity.isFinishing() && !activity.userLocalStore.getLoggedInUser().getUsername().isEmpty()) {
            activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
            activity.finish();
        }
    }
}
