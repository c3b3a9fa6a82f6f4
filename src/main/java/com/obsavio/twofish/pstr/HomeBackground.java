/*
 * Actor that fills the home screen with home_bg at the full MyGame size, drawn from the batch
 * origin whatever the actor's own position, and kept at the bottom of its parent's draw order.
 */
package com.obsavio.twofish.pstr;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HomeBackground extends Actor{

	public HomeBackground(){
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		setPosition(0, MyGame.HEIGHT);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		super.draw(batch, parentAlpha);
		setZIndex(0);
		batch.draw(Assets.home_bg,0, 0, MyGame.WIDTH, MyGame.HEIGHT);
	}
}
