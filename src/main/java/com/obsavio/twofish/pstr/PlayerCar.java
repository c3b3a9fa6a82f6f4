package com.obsavio.twofish.pstr;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A car near the bottom of the road that keeps to the two lanes of its half of the screen; the
 * lanes are numbered 0 to 3 from the left.
 */
public class PlayerCar extends Image {
	private int leftLane, lane;

	public PlayerCar(TextureRegion region, int leftLane) {
		super(region);
		this.leftLane = leftLane;
		// A car starts in its half's right lane, so the first tap on a half moves it left.
		lane = leftLane + 1;
		setPosition(laneX(lane), 40);
	}

	public static float laneCenter(int lane) {
		// Four equal lanes. Lane 2 centres at 5/8 of the width, which is 300 on a width of 480.
		return MyGame.WIDTH / 8f * (2 * lane + 1);
	}

	private float laneX(int lane) {
		return laneCenter(lane) - getWidth() / 2;
	}

	public void tryMoveLeft() {
		// Goes to the left lane of this car's half, not one lane left. A car never leaves its two
		// lanes.
		slideTo(leftLane);
	}

	public void tryMoveRight() {
		slideTo(leftLane + 1);
	}

	private void slideTo(int target) {
		// A move to the lane it is already headed for adds no action, so repeated taps do not
		// stack moves.
		if (target == lane) {
			return;
		}
		lane = target;
		addAction(Actions.moveTo(laneX(lane), getY(), 0.1f));
	}
}
