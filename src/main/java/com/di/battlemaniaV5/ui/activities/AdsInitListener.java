package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The initialization status is never read, so the outcome of ads setup changes nothing here.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Nothing to do once the ads SDK has finished initializing.
    }
}
