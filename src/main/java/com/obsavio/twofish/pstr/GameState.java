package com.obsavio.twofish.pstr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The play HUD: the running score at the top of the screen.
 */
public class GameState extends Actor {

	public GameState(GameScreen gms) {
		// The gms argument is not kept; the HUD covers the whole screen.
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The road is added to the stage after this actor, so the score comes to the front to show
		// over it.
		toFront();
		// BitmapFont draws from the left edge, so the score starts at the middle and runs to its
		// right, its top 20 below the screen's top.
		Assets.font.draw(batch, "" + TrafficGame.getScore(), MyGame.WIDTH / 2, MyGame.HEIGHT - 20);
	}
}
