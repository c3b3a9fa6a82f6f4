/*
 * Root game object: it keeps the platform handler given at construction, and on create records the
 * device screen size, makes the AssetManager and opens LoadingScreen. Its statics hold the virtual
 * size and difficulty values that HomeScreen rewrites.
 */
package com.obsavio.twofish.pstr;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

public class MyGame extends Game implements ApplicationListener {

	public static int WIDTH = 480;
	public static int HEIGHT = 800;
	public static int GAME_SPEED = 13;
	public static float sp = 2f;
	public static AssetManager manager;
	public static IReqHandler ExternalHandler;
	public static int SHEIGHT, SWIDTH;

	public MyGame(IReqHandler handler) {

		ExternalHandler = handler;
	}

	@Override
	public void create() {
		SWIDTH = Gdx.graphics.getWidth();
		SHEIGHT = Gdx.graphics.getHeight();

		manager = new AssetManager();
		setScreen(new LoadingScreen(this));

	}

	@Override
	public void pause() {
		// Only a GameScreen receives the pause.
		if (getScreen() instanceof GameScreen)
			getScreen().pause();
	}

	@Override
	public void dispose() {
		super.dispose();
		Assets.destroy();
	}

}
