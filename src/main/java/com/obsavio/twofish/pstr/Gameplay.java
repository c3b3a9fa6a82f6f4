/*
 * Holds the static round state (paused, over, exit, level) that the screens share. As an actor, it
 * draws the game-over score panel: score_bg centred vertically, with the current score on the left
 * and the stored high score to the right.
 */
package com.obsavio.twofish.pstr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Gameplay extends Actor{
	
	public static boolean gamePaused = false;
	public static boolean gameOver = false;
	public static boolean isExit = false;
	public static float level ;

	public Gameplay(GameScreen gms){
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Sent to the bottom of its parent on each draw, so the dialog window added after it draws
		// on top.
		setZIndex(0);
		
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		
		float height = Assets.score_bg.getRegionHeight();
		batch.draw(Assets.score_bg, 20, MyGame.HEIGHT / 2 - height / 2, 
                    MyGame.WIDTH - 40, height);
		
		Assets.scoreFont.draw(batch, ""+TrafficGame.getScore(), 60, MyGame.HEIGHT / 2);
		Assets.scoreFont.draw(batch, ""+Assets.getHighScore(), MyGame.WIDTH / 2 + 40, MyGame.HEIGHT / 2);
		
	}
}
