package com.obsavio.twofish.pstr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher activity: sets up the full-screen ad that RequestHandler shows, then opens the game.
 */
public class Splash extends Activity {
	public static InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad is set up in a static field before RequestHandler starts, because RequestHandler
		// reads it from there.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.full_id));
		startActivity(new Intent(this, RequestHandler.class));
		// Finishing keeps Splash off the back stack, so Back does not return to it.
		finish();
	}
}
