/*
 * Builds the main menu: a scene2d stage with play, help, level and exit image buttons stacked down
 * the screen, plus pop-up windows for difficulty and instructions. The constructor routes input to
 * the stage, so taps reach these buttons and any window added later. Play, level and help taps
 * first pass a full-screen ad request to MyGame.ExternalHandler and then run their action, while
 * exit only quits. Choosing a difficulty writes the static speed and spawn-time values in MyGame
 * and TrafficGame. The stage lives until hide disposes it.
 */
package com.obsavio.twofish.pstr;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HomeScreen implements Screen {
	public Game game;
	private Stage stage;
	private HomeBackground homebg;

	public HomeScreen(final Game g) {
		game = g;

		stage = new Stage();
		homebg = new HomeBackground();

		// Input goes to this stage from construction on, before show is called; any later
		// setInputProcessor call replaces it.
		Gdx.input.setInputProcessor(stage);
		TextButton play, exit, option, help;
		TextButton.TextButtonStyle btnStylePlay = new TextButton.TextButtonStyle();
		btnStylePlay.font = Assets.scoreFont;
		btnStylePlay.up = new TextureRegionDrawable(Assets.play_1);
		btnStylePlay.down = new TextureRegionDrawable(Assets.play_2);

		TextButton.TextButtonStyle btnStyleExit = new TextButton.TextButtonStyle();
		btnStyleExit.font = Assets.scoreFont;
		btnStyleExit.up = new TextureRegionDrawable(Assets.exit_1);
		btnStyleExit.down = new TextureRegionDrawable(Assets.exit_2);

		TextButton.TextButtonStyle btnStyleHelp = new TextButton.TextButtonStyle();
		btnStyleHelp.font = Assets.scoreFont;
		btnStyleHelp.up = new TextureRegionDrawable(Assets.help_1);
		btnStyleHelp.down = new TextureRegionDrawable(Assets.help_2);

		TextButton.TextButtonStyle btnStyleLevel = new TextButton.TextButtonStyle();
		btnStyleLevel.font = Assets.scoreFont;
		btnStyleLevel.up = new TextureRegionDrawable(Assets.level_1);
		btnStyleLevel.down = new TextureRegionDrawable(Assets.level_2);

		play = new TextButton("", btnStylePlay);
		// Widths use the device screen width SWIDTH, which MyGame.create fills in, while the
		// positions below use the fixed virtual WIDTH and HEIGHT.
		play.setWidth(MyGame.SWIDTH / 2);
		play.setHeight(70);
		exit = new TextButton("", btnStyleExit);
		exit.setWidth(MyGame.SWIDTH / 2);
		exit.setHeight(70);
		help = new TextButton("", btnStyleHelp);
		help.setWidth(MyGame.SWIDTH / 2);
		help.setHeight(70);
		option = new TextButton("", btnStyleLevel);
		option.setWidth(MyGame.SWIDTH / 2);
		option.setHeight(70);

		// Bottom edges sit 100 units apart at x = WIDTH / 4; with the 480 by 800 defaults that is
		// x = 120 and y = 500, 400, 300 and 200 from top to bottom.
		play.setPosition(MyGame.WIDTH / 4, MyGame.HEIGHT / 2 + 100);
		help.setPosition(MyGame.WIDTH / 4, MyGame.HEIGHT / 2);
		option.setPosition(MyGame.WIDTH / 4, MyGame.HEIGHT / 2 - 100);
		exit.setPosition(MyGame.WIDTH / 4, MyGame.HEIGHT / 2 - 200);

		play.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The ad request is made before startGame switches screens.
				MyGame.ExternalHandler.showFullAd(true);

				startGame();

			}

		});

		option.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyGame.ExternalHandler.showFullAd(true);
				levelDialog();
			}
		});

		help.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MyGame.ExternalHandler.showFullAd(true);
				helpDialog();
			}

		});

		exit.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Exit is the only button that makes no ad request.
				Gdx.app.exit();

			}

		});
		stage.addActor(play);

		stage.addActor(option);
		stage.addActor(help);
		stage.addActor(exit);

		// The background is added after the buttons, so it comes last in the stage's child order.
		stage.addActor(homebg);

	}

	/**
	 * Resets the score before the new GameScreen is built; Game.setScreen then calls hide here,
	 * which disposes this stage.
	 */
	public void startGame() {

		TrafficGame.resetScore();
		game.setScreen(new GameScreen(game));
	}

	/**
	 * Kept as fields so the difficulty listeners can swap the up drawables; each levelDialog call
	 * replaces both with fresh styles.
	 */
	TextButton.TextButtonStyle btnStyleMidium;
	TextButton.TextButtonStyle btnStyleHard;

	public void levelDialog() {

		Button midiumButton, hardButton, closeButton;

		btnStyleMidium = new TextButton.TextButtonStyle();
		btnStyleMidium.font = Assets.scoreFont;
		btnStyleMidium.up = new TextureRegionDrawable(Assets.midium_1);
		midiumButton = new TextButton("", btnStyleMidium);

		btnStyleHard = new TextButton.TextButtonStyle();
		btnStyleHard.font = Assets.scoreFont;
		btnStyleHard.up = new TextureRegionDrawable(Assets.hard_1);
		hardButton = new TextButton("", btnStyleHard);

		TextButton.TextButtonStyle btnStyleClose = new TextButton.TextButtonStyle();
		btnStyleClose.font = Assets.scoreFont;
		btnStyleClose.up = new TextureRegionDrawable(Assets.close_1);
		btnStyleClose.down = new TextureRegionDrawable(Assets.close_2);
		closeButton = new TextButton("", btnStyleClose);

		// Opening the dialog reapplies the stored difficulty with the values of its click handler.
		if (Assets.isMidium) {
			// The selected difficulty shows its _1 image and the other button shows its _2 image.
			btnStyleMidium.up = new TextureRegionDrawable(Assets.midium_1);
			btnStyleHard.up = new TextureRegionDrawable(Assets.hard_2);
			MyGame.GAME_SPEED = 15;
			MyGame.sp = 2;
			// Spawn times are in nanoseconds: 550 * 1000000 is 550 ms.
			TrafficGame.spawntimeMin = 550 * 1000000f;
			TrafficGame.spawntimeMax = 650 * 1000000f;
		}
		if (!Assets.isMidium) {
			btnStyleHard.up = new TextureRegionDrawable(Assets.hard_1);
			btnStyleMidium.up = new TextureRegionDrawable(Assets.midium_2);
			// Compared with medium, hard raises GAME_SPEED from 15 to 20, lowers sp from 2 to 1.5
			// and moves both spawn bounds 100 ms earlier.
			MyGame.GAME_SPEED = 20;
			MyGame.sp = 1.5f;
			TrafficGame.spawntimeMin = 450 * 1000000f;
			TrafficGame.spawntimeMax = 550 * 1000000f;
		}

		final Window dialogWindow = new Window("",
				new Window.WindowStyle(Assets.font, new Color(),
						new TextureRegionDrawable(Assets.level_bg)));

		// With background height h, the window is h + 150 tall and its bottom sits at HEIGHT / 2 -
		// (h - 50); for h = 300 and HEIGHT 800 that spans y = 150 to 600.
		float height = Assets.level_bg.getRegionHeight();

		dialogWindow.setHeight(height + 150);
		// x = 20 with width WIDTH - 40 leaves a 20-unit margin on each side, 20 to 460 at the
		// default width.
		dialogWindow.setWidth(MyGame.WIDTH - 40);
		dialogWindow.setPosition(20, MyGame.HEIGHT / 2 - (height - 50));
		dialogWindow.align(Align.center);
		dialogWindow.row();
		dialogWindow.add(midiumButton);
		dialogWindow.row();
		// Cell defaults apply only to cells added afterwards, so medium gets no extra top space,
		// hard gets 20 and close gets 50.
		dialogWindow.defaults().spaceTop(20);
		dialogWindow.add(hardButton);
		dialogWindow.row();
		dialogWindow.defaults().spaceTop(50);
		dialogWindow.add(closeButton);

		midiumButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Each tap stores the choice in Assets.isMidium and applies the profile at once,
				// swapping the images on the styles held in the fields.
				Assets.isMidium = true;
				btnStyleMidium.up = new TextureRegionDrawable(Assets.midium_1);
				btnStyleHard.up = new TextureRegionDrawable(Assets.hard_2);
				MyGame.GAME_SPEED = 15;
				MyGame.sp = 2;
				TrafficGame.spawntimeMin = 550 * 1000000f;
				TrafficGame.spawntimeMax = 650 * 1000000f;

			}
		});

		hardButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.isMidium = false;
				btnStyleHard.up = new TextureRegionDrawable(Assets.hard_1);
				btnStyleMidium.up = new TextureRegionDrawable(Assets.midium_2);
				MyGame.GAME_SPEED = 20;
				MyGame.sp = 1.5f;
				TrafficGame.spawntimeMin = 450 * 1000000f;
				TrafficGame.spawntimeMax = 550 * 1000000f;

			}
		});

		closeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Removes only this window; every levelDialog call adds a new one, so repeated
				// opens stack windows until each is closed.
				dialogWindow.remove();
			}
		});

		stage.addActor(dialogWindow);

	}

	public void helpDialog() {
		Button closeButton;

		TextButton.TextButtonStyle btnStyleClose = new TextButton.TextButtonStyle();
		btnStyleClose.font = Assets.scoreFont;
		btnStyleClose.up = new TextureRegionDrawable(Assets.close_1);
		btnStyleClose.down = new TextureRegionDrawable(Assets.close_2);
		closeButton = new TextButton("", btnStyleClose);

		final Window dialogWindow = new Window("",
				new Window.WindowStyle(Assets.font, new Color(),
						new TextureRegionDrawable(Assets.instruction_bg)));
		float height = Assets.instruction_bg.getRegionHeight();
		dialogWindow.setHeight(height);
		dialogWindow.setWidth(MyGame.WIDTH - 40);
		// The window is as tall as the instruction image and centred vertically, with its bottom
		// at HEIGHT / 2 - h / 2.
		dialogWindow.setPosition(20, MyGame.HEIGHT / 2 - (height / 2));
		// Bottom alignment puts the single close button at the lower edge of the image.
		dialogWindow.align(Align.bottom);
		dialogWindow.row();
		dialogWindow.add(closeButton);
		closeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				dialogWindow.remove();
			}
		});

		stage.addActor(dialogWindow);

	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		// Keeps the virtual WIDTH by HEIGHT area with its aspect ratio, then moves the camera back
		// by the gutter width and height.
		stage.setViewport(MyGame.WIDTH, MyGame.HEIGHT, true);
		stage.getCamera().translate(-stage.getGutterWidth(),
				-stage.getGutterHeight(), 0);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// Runs when Game.setScreen switches away, so the stage is released as soon as play starts.
		stage.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
