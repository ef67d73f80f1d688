/*
 * Passes a click on the back button to the activity's own back handling, so it acts like the
 * system back key.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The back button of the info-list screens (announcements, leaderboard, statistics). */
public final class InfoListBackListener implements View.OnClickListener {
    public final AppCompatActivity activity;

    public InfoListBackListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
