/*
 * Drives the home menu by tapping the screen where its buttons sit, then checks the windows,
 * settings, activity state, ad and broadcast left behind. Each tap is a button's middle turned
 * into screen pixels: x is 120 + 240 / 2 = 240, and HELP's stage middle 400 + 70 / 2 = 435 becomes
 * 800 - 435 = 365.
 */
package com.obsavio.twofish.pstr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

/**
 * The home menu's buttons, laid out 240 pixels wide from x 120: PLAY at y 500 on the stage, HELP at
 * 400, LEVEL at 300 and EXIT at 200, each 70 high; the screen's y runs down from the top.
 */
public class HomeScreenTest extends GameTest {

	/**
	 * Counts only the input stage's top-level actors, so a window nested inside another group is
	 * not counted.
	 */
	private int windows() {
		int count = 0;
		for (Actor actor : input().getActors()) {
			count += actor instanceof Window ? 1 : 0;
		}
		return count;
	}

	@Test
	public void launchSetsUpTheAdAndEndsOnHomeScreen() {
		assertNotNull(Splash.interstitialAd);
		assertTrue(phone.screen() instanceof HomeScreen);
	}

	@Test
	public void helpOpensTheInstructionsAndCloseRemovesThem() {
		phone.tap(240, 365);
		assertEquals(1, windows());
		press(Assets.close_1);
		assertEquals(0, windows());
	}

	@Test
	public void levelSetsTheDifficulty() {
		// LEVEL's middle is 800 - (300 + 35) = 465; reopening it at the end shows that opening the
		// window keeps the medium values chosen before.
		phone.tap(240, 465);
		assertEquals(1, windows());
		press(Assets.hard_2);
		assertEquals(20, MyGame.GAME_SPEED);
		assertEquals(1.5f, MyGame.sp, 0);
		// The spawn bounds are in nanoseconds, so hard waits 450 to 550 ms between falling things.
		assertEquals(450e6f, TrafficGame.spawntimeMin, 0);
		assertEquals(550e6f, TrafficGame.spawntimeMax, 0);
		assertFalse(Assets.isMidium);
		press(Assets.midium_2);
		assertEquals(15, MyGame.GAME_SPEED);
		assertEquals(2f, MyGame.sp, 0);
		assertEquals(550e6f, TrafficGame.spawntimeMin, 0);
		assertEquals(650e6f, TrafficGame.spawntimeMax, 0);
		press(Assets.close_1);
		assertEquals(0, windows());
		phone.tap(240, 465);
		assertEquals(15, MyGame.GAME_SPEED);
		assertEquals(550e6f, TrafficGame.spawntimeMin, 0);
		assertEquals(650e6f, TrafficGame.spawntimeMax, 0);
	}

	@Test
	public void exitFinishesTheActivityAndReleasesTheAssets() {
		// EXIT's middle is 800 - (200 + 35) = 565; the loaded-asset count is read only after the
		// activity has paused.
		phone.tap(240, 565);
		assertTrue(phone.game.get().isFinishing());
		phone.pause();
		assertEquals(0, MyGame.manager.getLoadedAssets());
	}

	@Test
	public void theFullScreenAdShowsOnTheThirdToFifthTap() {
		String shown = "showed a blank ad for " + phone.game.get().getString(R.string.full_id);
		int taps = 0;
		while (ShadowLog.getLogsForTag("InterstitialAd").isEmpty()) {
			taps++;
			assertTrue(taps <= 5);
			phone.tap(240, 365);
			press(Assets.close_1);
		}
		assertTrue(taps >= 3);
		assertEquals(shown, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		assertEquals(0, RequestHandler.clicked);
		assertFalse(Splash.interstitialAd.isLoaded());

		RequestHandler handler = phone.game.get();
		handler.showAd(true);
		assertTrue(handler.handler.hasMessages(1));
		// Idling the main looper runs the message queued by showAd, so none with what 1 is left.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(handler.handler.hasMessages(1));
	}

	@Test
	public void displayMessageBroadcastsIt() {
		CommonUtilities.displayMessage(RuntimeEnvironment.getApplication(), "registered");
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, sent.get(0).getAction());
		assertEquals("registered", sent.get(0).getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
