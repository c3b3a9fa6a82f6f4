package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (no ad network is here): the callbacks that the game
 * overrides, each doing nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
