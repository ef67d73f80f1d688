package com.di.battlemaniaV5.ui.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The back button of the info-list screens. The kind picks the screen (0 AnnouncementActivity,
 * 1 LeaderboardActivity, any other MyStatisticsActivity), and the cast must match it.
 */
public final class InfoListBackListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final byte kind;

    public InfoListBackListener(AppCompatActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((AnnouncementActivity) activity).onBackPressed();
                break;
            case 1:
                ((LeaderboardActivity) activity).onBackPressed();
                break;
            default:
                ((MyStatisticsActivity) activity).onBackPressed();
                break;
        }
    }
}
