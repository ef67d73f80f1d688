/*
 * Two buttons of bep20Activity share this listener, chosen by the kind byte set at construction.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.di.battlemaniaV5.R;

/** Crypto deposit screen: kind 0 copies the deposit address; any other kind asks the server whether it was paid. */
public final class Bep20ClickListener implements View.OnClickListener {
    public final bep20Activity activity;
    public final byte kind;

    public Bep20ClickListener(bep20Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", activity.address));
                Toast.makeText(activity, activity.resources.getString(R.string.address_copied), Toast.LENGTH_SHORT).show();
                return;
            default:
                // The endpoint is the network field plus "_response"; for example, network "abc"
                // gives "abc_response". The reply goes to Bep20ResponseListener kind 0, which
                // opens the success or failure screen.
                activity.post(activity.network + "_response", "address", activity.address, new Bep20ResponseListener(activity, (byte) 0));
        }
    }
}
