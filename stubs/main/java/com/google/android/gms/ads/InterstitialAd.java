package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad service's full-screen ad (no ad network is here): a load answers later on
 * the main looper with onAdLoaded to the listener set by then, and show() shows a blank ad, which
 * it logs with its ad unit id.
 */
public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always loads, so onAdFailedToLoad never comes.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * No onAdClosed follows, unlike a real ad.
	 */
	public void show() {
		Log.i("InterstitialAd", "showed a blank ad for " + adUnitId);
		loaded = false;
		if (listener != null) {
			listener.onAdOpened();
		}
	}
}
