/*
 * Draws the road as one sprite whose repeating texture scrolls down each frame, at a rate set by
 * MyGame.GAME_SPEED and Gameplay.level.
 */
package com.obsavio.twofish.pstr;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class InfiniteScrollBg extends Actor {
	public float speedRoad = 0.5f;
	public Sprite screenBackground = new Sprite();
	private Texture roadImg;
	public static float speed;

	public InfiniteScrollBg(float w, float h) {

		roadImg = Assets.img_road;
		screenBackground.setSize(w, h);
		roadImg.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		screenBackground.setRegion(roadImg);
	}

	public void act(float delta) {
		// The rate is HEIGHT * GAME_SPEED * level / 25 units a second: speed 15 and level 1 give
		// 480, so 8 units per frame at delta 1/60, divided by the texture height to get a
		// texture-coordinate step.
		speed = ((MyGame.HEIGHT / (25f / (MyGame.GAME_SPEED * Gameplay.level))) * delta)
				/ roadImg.getHeight();
		screenBackground.scroll(0f, (-speed));
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		setZIndex(0);
		batch.disableBlending();
		screenBackground.draw(batch);
		batch.enableBlending();
	}
}
