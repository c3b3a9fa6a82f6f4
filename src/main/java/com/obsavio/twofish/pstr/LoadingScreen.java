package com.obsavio.twofish.pstr;

import com.badlogic.gdx.ScreenAdapter;

/**
 * Queues the assets, advances the manager each frame and shows the home menu once all is loaded.
 */
public class LoadingScreen extends ScreenAdapter {
	private MyGame game;

	public LoadingScreen(MyGame game) {
		this.game = game;
		Assets.queue();
	}

	@Override
	public void render(float delta) {
		// update() is true only once every queued asset is loaded. Assets are assigned and the
		// menu is shown only after that.
		if (MyGame.manager.update()) {
			Assets.assign();
			game.setScreen(new HomeScreen(game));
		}
	}
}
