/*
 * Handles the clicks on the how-to screen: mode 0 goes back, and any other mode opens the video
 * whose id is stored in the clicked view's tag through the vnd.youtube scheme, showing a toast
 * when no app can handle it.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class HowtoClickListener implements View.OnClickListener {
    public final HowtoActivity activity;
    public final byte mode;


    public HowtoClickListener(HowtoActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {

                activity.onBackPressed();
                break;
            }
            default: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + v.getTag()));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Youtube not installed", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
