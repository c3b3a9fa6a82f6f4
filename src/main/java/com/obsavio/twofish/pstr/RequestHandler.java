/*
 * Android activity that starts the game with itself as the IReqHandler and serves the game's ad
 * requests. Full-screen requests are counted on the UI thread, and only some of them load the
 * interstitial held by Splash, which is shown once it has loaded.
 */
package com.obsavio.twofish.pstr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

public class RequestHandler extends AndroidApplication implements IReqHandler {
	protected Handler handler;
	protected int adHeight = 10;
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	private final int SHOW_FULLADS = 3;
	private final int HIDE_FULLADS = 4;

	public RequestHandler() {

		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				default:
					return;
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing this makes MyGame.ExternalHandler point here.
		initialize(new MyGame(this), false);
	}

	public static int clicked;

	public void showFullAd(final boolean show) {

		runOnUiThread(new Runnable() {

			public void run() {
				// The random draw is 3 to 5 and is redone on each call, so the ad loads on the
				// 3rd, 4th or 5th counted call, always by the 5th, and then the count restarts.
				clicked++;
				if (clicked == randInt(3, 5) || clicked == 5) {
					RequestHandler.this.LoadFullScreenAd();
					clicked = 0;
				}

			}
		});

		// The message is sent whether or not this call started a load.
		handler.sendEmptyMessage(show ? SHOW_FULLADS : HIDE_FULLADS);
	}

	public void showAd(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}

	public int randInt(int min, int max) {

		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;
		Log.d(" random value", randomNum + "");

		return randomNum;
	}

	private void LoadFullScreenAd() {
		AdRequest adreq = new AdRequest.Builder().build();
		Splash.interstitialAd.loadAd(adreq);
		Splash.interstitialAd.setAdListener(new FullAdListener(this) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Show the interstitial once it has finished loading
				if (Splash.interstitialAd.isLoaded()) {
					Splash.interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}

		});
	}

}
