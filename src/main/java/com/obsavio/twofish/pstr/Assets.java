/*
 * Holds the game's shared graphics, fonts, audio and settings in static fields that every screen
 * reads directly. Loading takes two steps. queue() opens the texture atlas at once and queues the
 * two bitmap fonts on MyGame.manager. assign() must run only after the manager has finished
 * loading, because it fetches those fonts and cuts regions from the atlas that queue() opened.
 * assign() also creates the music and sound objects, resets the mute and difficulty flags, and
 * opens the preferences store that backs the high score.
 */
package com.obsavio.twofish.pstr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	public static TextureAtlas atlas;
	public static Sound scoreSound;
	public static TextureRegion circle,star,bomb,car1,car2;
	public static TextureRegion home_bg,instruction_bg,level_bg,pause_bg,score_bg;
	public static TextureRegion play_1,play_2,help_1,help_2,level_1,level_2,
	exit_1,exit_2,replay_1,replay_2,close_1,close_2,resume_1,resume_2,mute_1,
	mute_2,home_1,home_2,midium_1,midium_2,hard_1,hard_2;
	public static BitmapFont font, scoreFont;
	public static Texture img_road;
	public static Music music,coinMusic,crashMusic;
	public static Boolean isMuted;
	public static Boolean isMidium;
	public static Preferences prefs;

	/**
	 * Wraps the named atlas region in a new TextureRegion so each field gets its own region
	 * object; atlas must already be set by queue().
	 */
	private static TextureRegion findRegion(String name) {
		return new TextureRegion(atlas.findRegion(name));
	}
	
	/**
	 * The atlas loads synchronously here, while the fonts are only queued and cannot be used until
	 * the manager has finished loading them.
	 */
	public static void queue() {
		atlas = new TextureAtlas(Gdx.files.internal("bg_images.atlas"));
		MyGame.manager.load("gfx/font.fnt",BitmapFont.class);
		MyGame.manager.load("score/font.fnt",BitmapFont.class);
	}

	/**
	 * Each button gets an "_1" up image and an "_2" down image, taken from the atlas entries
	 * ending in "_up" and "_down".
	 */
	public static void assign() {
		play_1 = findRegion("play_up");
		play_2 = findRegion("play_down");
		
		help_1 = findRegion("help_up");
		help_2 = findRegion("help_down");
		
		level_1 = findRegion("level_up");
		level_2 = findRegion("level_down");
		
		exit_1 = findRegion("exit_up");
		exit_2 = findRegion("exit_down");
		
		replay_1 = findRegion("replay_up");
		replay_2 = findRegion("replay_down");
		
		close_1 = findRegion("close_up");
		close_2 = findRegion("close_down");
		
		resume_1 = findRegion("resume_up");
		resume_2 = findRegion("resume_down");
		
		mute_1 = findRegion("mute_up");
		mute_2 = findRegion("mute_down");
		
		home_1 = findRegion("home_up");
		home_2 = findRegion("home_down");
		
		midium_1 = findRegion("midium_up");
		midium_2 = findRegion("midium_down");
		
		hard_1 = findRegion("hard_up");
		hard_2 = findRegion("hard_down");
		
		home_bg = findRegion("home_bg");
		instruction_bg = findRegion("instruction_bg");
		level_bg = findRegion("level_bg");
		pause_bg = findRegion("pause_bg");
		score_bg = findRegion("score_bg");
		
		// star and circle are cut from the same "coin" region.
		star = findRegion("coin");
		circle = findRegion("coin");
		bomb = findRegion("danger");
		car1 = findRegion("car_green");
		car2 = findRegion("car_red");
		
		img_road = new Texture(Gdx.files.internal("gfx/road.png"));
		
		// get() needs both fonts queued in queue() to be fully loaded by the manager.
		font = MyGame.manager.get("gfx/font.fnt", BitmapFont.class);
		scoreFont = MyGame.manager.get("score/font.fnt", BitmapFont.class);
		music = Gdx.audio.newMusic(Gdx.files.internal("sfx/large_commercial_jet_take_off_and_climb.mp3"));
		music.setLooping(true);
		coinMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/ok.mp3"));
		crashMusic = Gdx.audio.newMusic(Gdx.files.internal("sfx/crash.mp3"));
		scoreSound = Gdx.audio.newSound(Gdx.files.internal("sfx/score.wav"));
		// Each call to assign() resets sound to unmuted and difficulty to medium.
		isMuted = false;
		isMidium = true;
		prefs = Gdx.app.getPreferences("TwoRockets");
        // Seeds a high score of zero on first run so getHighScore() always finds a stored value;
        // it is written without a flush here.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
        }
	}
	
	public static int getHighScore() {
        return prefs.getInteger("highScore");
    }
    /**
     * Flushes at once so the new high score is persisted straight away.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

	/**
	 * Silences the music by volume rather than stopping it, so it keeps its place; unMute() brings
	 * the volume back to 0.5.
	 */
	public static void mute() {
		music.setVolume(0);
		isMuted = true;
	}
    public static void pause() {
        music.pause();
	}
	
	public static void unMute() {
		music.setVolume(0.5f);
		isMuted = false;
	}

	/**
	 * Disposes the asset manager, which owns the two fonts loaded through queue().
	 */
	public static void destroy(){
		MyGame.manager.dispose();
	}
}
