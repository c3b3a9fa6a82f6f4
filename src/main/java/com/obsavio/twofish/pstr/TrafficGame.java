package com.obsavio.twofish.pstr;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * The road, the two cars and the coins and bombs that fall on it; holds the score of the run.
 */
public class TrafficGame extends Group {
	/**
	 * Bounds of the wait between two falling things, in nanoseconds.
	 */
	public static float spawntimeMin = 500 * 1000000f;
	/**
	 * The defaults give a wait between 500 and 600 ms.
	 */
	public static float spawntimeMax = 600 * 1000000f;
	/**
	 * Static, so the score is shared by every TrafficGame and lasts until resetScore.
	 */
	private static int score;
	public PlayerCar playerCar, playerCar2;
	private Group things = new Group();
	private long nextSpawn;

	public TrafficGame(Game game) {
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		addActor(new InfiniteScrollBg(MyGame.WIDTH, MyGame.HEIGHT));
		addActor(things);
		playerCar = new PlayerCar(Assets.car1, 0);
		playerCar2 = new PlayerCar(Assets.car2, 2);
		addActor(playerCar);
		addActor(playerCar2);
		// The first thing falls one wait after the race starts, not at once.
		nextSpawn = TimeUtils.nanoTime() + spawnWait();
	}

	static long spawnWait() {
		// The cast truncates, e.g. 512345678.9 gives 512345678 ns.
		return (long) MathUtils.random(spawntimeMin, spawntimeMax);
	}

	public static int getScore() {
		return score;
	}

	public static void resetScore() {
		score = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// At most one thing spawns per frame. The next wait counts from now, not from the missed
		// time, so a late frame pushes later spawns back too.
		if (TimeUtils.nanoTime() >= nextSpawn) {
			spawn();
			nextSpawn = TimeUtils.nanoTime() + spawnWait();
		}
		// Runs backwards because hit removes the child. It stops at the first bomb, so nothing
		// scores after the game ends.
		for (int n = things.getChildren().size - 1; n >= 0 && !Gameplay.gameOver; n--) {
			Actor thing = things.getChildren().get(n);
			if (meets(playerCar, thing) || meets(playerCar2, thing)) {
				hit(thing);
			}
		}
	}

	/**
	 * A coin above a random lane, the left half's coins being circles and the right half's stars,
	 * or a bomb; it falls past the bottom in MyGame.sp seconds and is then removed.
	 */
	private void spawn() {
		int lane = MathUtils.random(3);
		boolean bomb = MathUtils.randomBoolean();
		// Lanes 0 and 1 belong to the left car and get circles. Lanes 2 and 3 get stars.
		Image thing = new Image(bomb ? Assets.bomb : lane < 2 ? Assets.circle : Assets.star);
		thing.setName(bomb ? "bomb" : "coin");
		float x = PlayerCar.laneCenter(lane) - thing.getWidth() / 2;
		thing.setPosition(x, MyGame.HEIGHT);
		thing.addAction(Actions.sequence(Actions.moveTo(x, -thing.getHeight(), MyGame.sp),
				Actions.removeActor()));
		things.addActor(thing);
	}

	private static boolean meets(Actor car, Actor thing) {
		// Rectangles must overlap. Edges that only touch do not count.
		return car.getX() < thing.getX() + thing.getWidth() && thing.getX() < car.getX() + car.getWidth()
				&& car.getY() < thing.getY() + thing.getHeight() && thing.getY() < car.getY() + car.getHeight();
	}

	private void hit(Actor thing) {
		thing.remove();
		// The names are set in spawn: only "coin" scores, and anything else ends the game.
		if (thing.getName().equals("coin")) {
			score++;
			if (!Assets.isMuted) {
				Assets.coinMusic.play();
			}
			return;
		}
		if (!Assets.isMuted) {
			Assets.crashMusic.play();
		}
		// The high score is saved only when a bomb ends the run.
		if (score > Assets.getHighScore()) {
			Assets.setHighScore(score);
		}
		Gameplay.gameOver = true;
	}
}
