/*
 * Dialog button handler whose action byte picks the effect: 0 and 1 request a media permission on
 * MyProfileActivity, and any other value switches off a Razorpay preference flag and triggers its
 * callback.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.razorpay.OpinionatedSoln;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final byte action;
    public final Activity activity;

    public DialogActionListener(Activity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                // Both permission branches cast the activity to MyProfileActivity and use request
                // code 1, so the result reaches that activity's permission callback with code 1.
                ActivityCompat.requestPermissions((MyProfileActivity) activity, new String[]{"android.permission.READ_MEDIA_IMAGES"}, 1);
                return;
            case 1:
                ActivityCompat.requestPermissions((MyProfileActivity) activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return;
            default:
                // opinionated_soln is written as false and applied before the callback is sent, so
                // the stored flag is already off when OpinionatedSoln.INSTANCE runs.
                com.razorpay.q.l(activity).putBoolean("opinionated_soln", false).apply();
                Toast.makeText(activity, "Status will be shown in logs. RAZORPAY_SDK", Toast.LENGTH_LONG).show();
                OpinionatedSoln.INSTANCE.sendCallbackIfExists();
                return;
        }
    }
}
