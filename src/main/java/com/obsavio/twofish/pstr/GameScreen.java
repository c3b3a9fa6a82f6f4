/*
 * Runs one round of the two-car game. A main stage holds the GameState and TrafficGame actors, and
 * each frame the static flags in Gameplay decide whether the round plays, shows the pause menu or
 * shows the game-over dialog. render() always draws the main stage but only advances it while the
 * round is neither paused nor over. The first paused or over frame builds a separate stage for the
 * menu or dialog and hands input to it. Leaving the menu gives input back to a GestureDetector,
 * whose touchDown steers one car per half of the screen.
 */
package com.obsavio.twofish.pstr;

import android.util.Log;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GameScreen implements Screen, GestureListener {

	private Stage stage;
	private Gameplay gameplay;
	private TrafficGame trafficGame;
	private GameState gameState;
	/**
	 * menuVisible becomes true once the pause menu or game-over stage is built, so render() draws
	 * that stage rather than rebuilding it each frame; isLock is set only while the game-over
	 * dialog is up.
	 */
	private boolean menuVisible, isLock;
	private Stage menuStage, gameOverStage;
	/**
	 * Kept across menu openings so the mute button's up image can be swapped in place when it is
	 * toggled.
	 */
	private TextButtonStyle btnStyleMute = new TextButtonStyle();
	Texture texture1;
	/**
	 * Each flag is 0 while that car is in its starting lane and 1 after a tap shifted it left; the
	 * next tap on that half moves it back right.
	 */
	private int leftCarShifted = 0 ;
	private int rightCarShifted = 0 ;
	public Game game;
	
	/**
	 * Sets Gameplay.level to 2 for every new round and starts the music unless muted, swallowing
	 * any play error; the input processor set here is replaced by show() when the screen is shown.
	 */
	public GameScreen(Game game){
		btnStyleMute.font = Assets.font;
		Gameplay.level = 2;
		this.game = game;
		gameplay = new Gameplay(this);
		trafficGame = new TrafficGame(game);
		stage = new Stage();
		stage.clear();
		gameState = new GameState(this);
		stage.addActor(gameState);
		stage.addActor(trafficGame);
		
		Gdx.input.setCatchMenuKey(true);
		Gdx.input.setInputProcessor(stage);

		if(!Assets.isMuted){
			try{
				Assets.music.play();
			}catch(Exception e){

			}
		}

		menuVisible = false;
		isLock = false;
	}

	@Override
	public void resize(int width, int height) {
		// Fits the fixed MyGame.WIDTH by MyGame.HEIGHT area into the window while keeping its
		// aspect ratio, then shifts the camera by the gutter width and height so the area lines up
		// inside the letterbox bars.
		stage.setViewport(MyGame.WIDTH, MyGame.HEIGHT, true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
	}

	@Override
	public void render(float delta) {
		// The game stage is drawn every frame, even when paused or over, so the round stays
		// visible behind the menu window.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.draw();

		// Only this branch calls stage.act, so cars and traffic freeze while the round is paused
		// or over.
		if(Gameplay.gamePaused == false && Gameplay.gameOver == false){
			stage.act(delta);
			Gameplay.isExit = false;

			// Keys are polled each frame, so a held key only requests the pause again until
			// pauseGame() sets the flag and the next frame takes the paused branch.
			if(Gdx.input.isKeyPressed(Keys.MENU) 
					|| Gdx.input.isKeyPressed(Keys.BACK) 
					|| Gdx.input.isKeyPressed(Keys.M)){

				if(!Assets.isMuted){
					try{
						Assets.music.pause();
					}catch(Exception e){

					}
				}
				pauseGame();
			}
		}else if(Gameplay.gamePaused == true){

			if(menuVisible){
				menuStage.draw();
				menuStage.act(delta);
			}else{
				// The first paused frame builds the menu; after that, menuVisible makes render()
				// draw and act on the menu stage.
				showMenu(true);
			}
		}else if (Gameplay.gameOver == true){
			if(menuVisible){
				gameOverStage.draw();
				gameOverStage.act(delta);
			}else{
				// The full-screen ad is requested once per game over, on the frame that builds the
				// dialog, because menuVisible makes later frames skip this branch.
				MyGame.ExternalHandler.showFullAd(true);
				drawGameover(true);
			}
		}
	}

	/**
	 * With show true, builds a new stage holding the Gameplay score panel and a window with one
	 * Replay button, and routes input to it; with false, gives input back to a gesture detector,
	 * disposes the stage and clears the pause and game-over flags.
	 */
	public void drawGameover(Boolean show){
		if(show){
			menuVisible = true;
			isLock = true;
			gameOverStage = new Stage();
			
			Gdx.input.setInputProcessor(gameOverStage);

			//Styling buttons
			TextButtonStyle btnStyleReplay = new TextButtonStyle();
			btnStyleReplay.font = Assets.scoreFont;
			btnStyleReplay.up = new TextureRegionDrawable(Assets.replay_1);
			btnStyleReplay.down = new TextureRegionDrawable(Assets.replay_2);

			Button replayButton = new TextButton("", btnStyleReplay);
			Window dialogWindow = new Window("", new Window.WindowStyle(Assets.scoreFont, Color.RED, null));
			dialogWindow.setHeight(MyGame.HEIGHT / 3);
			dialogWindow.setWidth(MyGame.WIDTH - 40);
			dialogWindow.setPosition(20, MyGame.HEIGHT / 8);
			dialogWindow.align(Align.center);
			dialogWindow.add(replayButton);

			//Listeners
			replayButton.addListener(new ChangeListener() {

				@Override
				public void changed(ChangeEvent event, Actor actor) {
					// The score and the static flags are cleared before a fresh GameScreen
					// replaces this one, because they are static and would otherwise carry into
					// the new round.
					TrafficGame.resetScore();
					gameOverStage.dispose();
					resumeGame();
					menuVisible = false;
					isLock = false;
					GameScreen.this.game.setScreen(new GameScreen(GameScreen.this.game));
				}
			});

			//Adding all the actors to gameOver stage
			gameOverStage.setViewport(MyGame.WIDTH, MyGame.HEIGHT, true);
			gameOverStage.getCamera().translate(-gameOverStage.getGutterWidth(), -gameOverStage.getGutterHeight(), 0);
			// The Gameplay actor draws the score and high-score panel behind the dialog window.
			gameOverStage.addActor(gameplay);
			gameOverStage.addActor(dialogWindow);
		}else{
			Gdx.input.setInputProcessor(new GestureDetector(this));
			gameOverStage.dispose();
			resumeGame();
			menuVisible = false;
		}
	}

	/**
	 * With show true, pauses the music, builds a pause window with Resume, Mute and Home buttons
	 * stacked 20 units apart, and gives input to the menu stage; with false, restores gesture
	 * input, disposes the menu stage and clears the flags.
	 */
	public void showMenu(Boolean show){
		
		if(show){
			if(!Assets.isMuted){
				try{
					Assets.music.pause();
				}catch(Exception e){

				}
			}

			menuVisible = true;

			//Initializing stage
			menuStage = new Stage();
			Gdx.input.setInputProcessor(menuStage);

			//Styling buttons
			TextButtonStyle btnStyleResume = new TextButtonStyle();
			btnStyleResume.font = Assets.font;
			btnStyleResume.up = new TextureRegionDrawable(Assets.resume_1);
			btnStyleResume.down = new TextureRegionDrawable(Assets.resume_2);

			TextButtonStyle btnStyleHome = new TextButtonStyle();
			btnStyleHome.font = Assets.font;
			btnStyleHome.up = new TextureRegionDrawable(Assets.home_1);
			btnStyleHome.down = new TextureRegionDrawable(Assets.home_2);

			// The button shows mute_2 while muted and mute_1 while sound is on; the mute listener
			// keeps this mapping when it toggles.
			if(Assets.isMuted){	
				btnStyleMute.up = new TextureRegionDrawable(Assets.mute_2);
			}
			if(!Assets.isMuted){	
				btnStyleMute.up = new TextureRegionDrawable(Assets.mute_1);
			}
			
			Button resumeButton = new TextButton("", btnStyleResume);
			Button homeButton = new TextButton("", btnStyleHome);
			Button muteButton = new TextButton("", btnStyleMute);

			Window dialogWindow = new Window("", new Window.WindowStyle(Assets.font, new Color(), new TextureRegionDrawable(Assets.pause_bg)));
			// The window is the pause_bg height plus 100 and is centred on that height: a
			// 300-pixel background gives a 400-high window placed at HEIGHT/2 - 150.
			float height = Assets.pause_bg.getRegionHeight();
			dialogWindow.setHeight(100 + height);
			dialogWindow.setWidth(MyGame.WIDTH - 40);
			dialogWindow.setPosition(20, MyGame.HEIGHT / 2 - height / 2);
			dialogWindow.align(Align.center);		
			dialogWindow.row();
			dialogWindow.defaults().spaceTop(20f);
			dialogWindow.add(resumeButton);
			dialogWindow.row();
			dialogWindow.defaults().spaceTop(20f);
			dialogWindow.add(muteButton);
			dialogWindow.row();
			dialogWindow.defaults().spaceTop(20f);
			dialogWindow.add(homeButton);
	
			//Listeners
			resumeButton.addListener(new ChangeListener() {

				@Override
				public void changed(ChangeEvent event, Actor actor) {
					// showMenu(false) clears gamePaused, so play continues on the next frame; the
					// music restarts only when sound is on.
					showMenu(false);
					if(!Assets.isMuted){
						try{
							Assets.music.play();
						}catch(Exception e){

						}
					}
				}
			});

			muteButton.addListener(new ChangeListener() {

				@Override
				public void changed(ChangeEvent event, Actor actor) {
					// The button uses btnStyleMute, so replacing its up drawable changes the
					// button's image at once.
					if(Assets.isMuted){
					    Assets.unMute();
					    btnStyleMute.up = new TextureRegionDrawable(Assets.mute_1);
					}else{
						btnStyleMute.up = new TextureRegionDrawable(Assets.mute_2);
					    Assets.mute();
					}
				}
			});

			homeButton.addListener(new ChangeListener() {

				@Override
				public void changed(ChangeEvent event, Actor actor) {
					showMenu(false);
					if(!Assets.isMuted){
                       // The music is stopped only when sound is on.
                       Assets.music.stop();
				    }
				    game.setScreen(new HomeScreen(game));
				}
			});

			//Adding all the actors to stage
			menuStage.setViewport(MyGame.WIDTH, MyGame.HEIGHT, true);
			menuStage.getCamera().translate(-menuStage.getGutterWidth(), -menuStage.getGutterHeight(), 0);
			menuStage.addActor(dialogWindow);

		}else{
			Gdx.input.setInputProcessor(new GestureDetector(this));
			menuStage.dispose();
			resumeGame();
			menuVisible = false;
		}
	}


	@Override
	public void show() {
		// Replaces the stage set in the constructor, so taps during play go to touchDown rather
		// than to the stage's actors.
		Gdx.input.setInputProcessor(new GestureDetector(this));
	}

	@Override
	public void hide() {
		stage.dispose();
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	private void pauseGame() {
		Gameplay.gamePaused = true;
	}

	/**
	 * Clears both flags, so the next render() takes the playing branch; it is static, so it can be
	 * called without a screen instance.
	 */
	public static void resumeGame() {
		Gameplay.gamePaused = false;
		Gameplay.gameOver = false;
	}

	@Override
	public void pause() {
		// App pause is ignored while isLock is true, which holds through the game-over dialog.
		if(!isLock){
			pauseGame();
		}
		Log.e("Msg "," Pause call");
	}

	@Override
	public void resume() {
	}

	/**
	 * Also disposes the shared asset manager through Assets.destroy(), which releases the fonts
	 * loaded through it.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		TrafficGame.resetScore();
		Assets.destroy();
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	//controller
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {

		// The screen is split at MyGame.SWIDTH / 2. For example, with SWIDTH 480, a tap at x=100
		// steers playerCar and a tap at x=300 steers playerCar2. An x below 1 or beyond SWIDTH is
		// not handled and returns false.
		if ((x >= 1 && x < MyGame.SWIDTH / 2)) {
			// Each tap toggles the car: the first tap calls tryMoveLeft and sets the flag to 1,
			// and the next calls tryMoveRight and resets it to 0.
			if(leftCarShifted == 1){
				trafficGame.playerCar.tryMoveRight();
				leftCarShifted= 0;
			}else{
				trafficGame.playerCar.tryMoveLeft();
				leftCarShifted= 1;
			}
		} else if (x >= MyGame.SWIDTH / 2 && x <= MyGame.SWIDTH) {
			if(rightCarShifted == 1){
				trafficGame.playerCar2.tryMoveRight();
				rightCarShifted= 0;
			}else{
				trafficGame.playerCar2.tryMoveLeft();
				rightCarShifted= 1;
			}
		} else {
			return false;
		}
		return true;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
}
