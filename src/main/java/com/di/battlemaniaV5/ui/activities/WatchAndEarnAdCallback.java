/*
 * Drives the watch button of WatchAndEarnActivity across a full-screen ad's lifecycle, disabling
 * it while an ad is on screen and deciding on dismissal whether another watch is allowed. It reads
 * watchCount and watchLimit from the activity but never changes them.
 */
package com.di.battlemaniaV5.ui.activities;

import com.di.battlemaniaV5.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * WatchAndEarnAdCallback - Google Mobile Ads FullScreenContentCallback for
 * WatchAndEarnActivity. On dismiss re-enables the ad button, or disables it
 * and starts the countdown once the watch limit is reached; on failure disables
 * the button and surfaces the localized "unable to load video" string.
 */
public final class WatchAndEarnAdCallback extends FullScreenContentCallback {

	public final WatchAndEarnActivity activity;

	public WatchAndEarnAdCallback(WatchAndEarnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		// With a limit of 3, a count of 2 re-enables the button, while a count of 3 fails the
		// check, locks the button as completed and starts the activity's countdown.
		if (activity.watchCount < activity.watchLimit) {
			activity.watchNowButton.setEnabled(true);
			activity.watchNowButton.setText(activity.context.getString(R.string.watch_now));
		} else {
			activity.watchNowButton.setEnabled(false);
			activity.watchNowButton.setText(activity.context.getString(R.string.task_completed));
			activity.countdown();
		}
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		// The button is looked up again from the layout before it is updated, so this path works
		// even if watchNowButton was not yet assigned.
		activity.watchNowButton = activity.findViewById(R.id.watchnow);
		activity.watchNowButton.setText(activity.context.getString(R.string.unable_to_load_video));
		activity.watchNowButton.setEnabled(false);
	}

	@Override
	public void onAdShowedFullScreenContent() {
		// Disabling on show keeps a second tap from requesting another ad while one is on screen.
		activity.watchNowButton.setEnabled(false);
	}
}
