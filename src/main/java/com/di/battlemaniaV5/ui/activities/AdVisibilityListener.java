/*
 * Keeps a banner AdView shown only while it holds a loaded ad: a failed load sets it to GONE so
 * the empty slot frees its layout space, and a successful load sets it to VISIBLE, while click,
 * open and close events leave the view untouched.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdVisibilityListener - Google Mobile Ads callback listener that shows/hides the AdView
 * on load success or failure. The mode does not change the behaviour.
 */
public final class AdVisibilityListener extends AdListener {
	public final byte mode;
	public final AdView adView;

	public AdVisibilityListener(AdView adView, byte mode) {
		this.mode = mode;
		this.adView = adView;
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAdOpened() {
	}
}
