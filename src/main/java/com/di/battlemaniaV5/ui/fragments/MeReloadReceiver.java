/*
 * Relays every broadcast it is registered for to MeFragment.loadProfile, ignoring the intent's
 * action and extras.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Reloads the Me page when a deposit or a profile save broadcasts "reload" or "reloadprofile". */
public final class MeReloadReceiver extends BroadcastReceiver {
    public final MeFragment meFragment;

    public MeReloadReceiver(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registered without a handler, so this runs on the main thread, where loadProfile can
        // show its dialog.
        meFragment.loadProfile();
    }
}
