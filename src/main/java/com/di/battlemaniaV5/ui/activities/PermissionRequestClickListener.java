/*
 * Dialog button handler that asks the system for image or storage access, with the mode byte
 * choosing which permissions are requested.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final SelectedMyContestActivity activity;

    public PermissionRequestClickListener(SelectedMyContestActivity selectedMyContestActivity, byte b) {
        this.mode = b;
        this.activity = selectedMyContestActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 0 asks for READ_MEDIA_IMAGES together with READ_MEDIA_VISUAL_USER_SELECTED, mode 1
        // for READ_MEDIA_IMAGES alone, and any other value for WRITE_EXTERNAL_STORAGE. All three
        // use request code 1, so the activity's permission result callback cannot tell them apart
        // by code.
        switch (this.mode) {
            case 0:
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}, 1);
                break;
            case 1:
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1);
                break;
            default:
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                break;
        }
    }
}
