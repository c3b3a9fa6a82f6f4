/*
 * Starts races from the home menu with a seeded random and checks steering, scoring, the crash,
 * replay, the pause menu and an app pause. Each phone frame sleeps 16 ms, so a count of frames
 * stands for a span of game time.
 */
package com.obsavio.twofish.pstr;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.MathUtils;

import device.Phone;

/**
 * The race, from PLAY on the home menu. A seed makes the falling things known: with seed 19 the
 * first is a coin in the left car's lane and the second a bomb in the right car's lane; with seed 4
 * the first is a bomb in the right car's lane.
 */
public class RaceTest extends GameTest {

	private TrafficGame play(long seed) {
		// The seed goes in before the tap, since the race draws its first spawn wait when it is
		// built and every later lane and bomb choice from the same generator.
		MathUtils.random.setSeed(seed);
		phone.tap(240, 265);
		return ReflectionHelpers.getField(phone.screen(), "trafficGame");
	}

	@Test
	public void playStartsARaceOnAScrollingRoad() {
		TrafficGame race = play(19);
		// The road is the race's first child, added before the things and the cars, and its
		// texture's v offset moves as it scrolls.
		InfiniteScrollBg road = (InfiniteScrollBg) race.getChildren().get(0);
		float v = road.screenBackground.getV();
		phone.frames(5);
		assertTrue(phone.screen() instanceof GameScreen);
		assertEquals(0, TrafficGame.getScore());
		assertNotEquals(v, road.screenBackground.getV(), 0);
		assertTrue(Assets.music.isPlaying());
	}

	@Test
	public void tapsOnAHalfSteerItsCarLeftThenRight() {
		TrafficGame race = play(19);
		float left = PlayerCar.laneCenter(0) - race.playerCar.getWidth() / 2;
		float right = PlayerCar.laneCenter(1) - race.playerCar.getWidth() / 2;
		assertEquals(right, race.playerCar.getX(), 0);
		phone.tap(100, 400);
		// Ten frames take at least 160 ms, past the 0.1 s slide; taps on one half alternate its
		// car between that half's two lanes.
		phone.frames(10);
		assertEquals(left, race.playerCar.getX(), 0);
		phone.tap(100, 400);
		phone.frames(10);
		assertEquals(right, race.playerCar.getX(), 0);
		float car2 = race.playerCar2.getX();
		phone.tap(400, 400);
		phone.frames(10);
		// Neighbouring lane centres differ by a quarter of the width: with 480, lane 0 is at 60
		// and lane 1 at 180, 120 apart.
		assertEquals(car2 - Phone.WIDTH / 4, race.playerCar2.getX(), 0);
		assertEquals(right, race.playerCar.getX(), 0);
	}

	@Test
	public void aCoinThatMeetsACarScores() {
		play(19);
		for (int n = 0; n < 300 && TrafficGame.getScore() == 0; n++) {
			phone.frame();
		}
		assertEquals(1, TrafficGame.getScore());
		assertFalse(Gameplay.gameOver);
		assertTrue(Assets.coinMusic.isPlaying());
	}

	@Test
	public void aBombEndsTheGameAndKeepsTheHighScore() {
		play(19);
		// With seed 19 the coin scores 1 before the bomb, so the crash stores 1 as the high score,
		// and a fresh launch still reads it.
		for (int n = 0; n < 400 && !Gameplay.gameOver; n++) {
			phone.frame();
		}
		phone.frames(2);
		assertTrue(Gameplay.gameOver);
		assertTrue(Assets.crashMusic.isPlaying());
		assertEquals(1, Assets.getHighScore());
		assertTrue(input().getActors().contains(ReflectionHelpers.getField(phone.screen(), "gameplay"), true));
		phone = new Phone();
		assertEquals(1, Assets.getHighScore());
	}

	@Test
	public void replayAfterALowerScoreStartsAFreshGame() {
		Assets.setHighScore(5);
		// With seed 4 the bomb comes first, so the run ends at 0, not above the stored 5, which
		// stays.
		play(4);
		for (int n = 0; n < 400 && !Gameplay.gameOver; n++) {
			phone.frame();
		}
		phone.frames(2);
		assertEquals(5, Assets.getHighScore());
		press(Assets.replay_1);
		phone.frames(2);
		assertFalse(Gameplay.gameOver);
		assertEquals(0, TrafficGame.getScore());
		assertTrue(phone.screen() instanceof GameScreen);
	}

	@Test
	public void theMenuKeyPausesWithResumeMuteAndHome() {
		play(19);
		// The managed-mesh status after the first race start is the baseline that the second start
		// must match.
		String meshes = Mesh.getManagedStatus();
		phone.key(Keys.MENU);
		phone.frame();
		assertTrue(Gameplay.gamePaused);
		press(Assets.resume_1);
		assertFalse(Gameplay.gamePaused);
		assertTrue(Assets.music.isPlaying());
		phone.key(Keys.M);
		phone.frame();
		press(Assets.mute_1);
		assertEquals(0, Assets.music.getVolume(), 0);
		press(Assets.mute_2);
		assertEquals(0.5f, Assets.music.getVolume(), 0);
		press(Assets.home_1);
		assertTrue(phone.screen() instanceof HomeScreen);
		// The screens left behind have released their stages' batches.
		play(19);
		assertEquals(meshes, Mesh.getManagedStatus());
	}

	@Test
	public void anAppPausePausesTheGameUntilResume() {
		play(19);
		phone.pause();
		// The tag and message are matched as the game logs them, spaces included.
		assertEquals(" Pause call", ShadowLog.getLogsForTag("Msg ").get(0).msg);
		assertTrue(Gameplay.gamePaused);
		phone.resume();
		phone.frame();
		press(Assets.resume_1);
		assertFalse(Gameplay.gamePaused);
		assertTrue(phone.screen() instanceof GameScreen);
	}
}
