package com.obsavio.twofish.pstr;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import device.Phone;

/**
 * Launches the app from Splash on the phone before each test, and taps buttons where the screens
 * lay them out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Phone phone;

	@Before
	public void launch() {
		// The game's statics live on between tests in one sandbox, as they would not between two
		// runs of the app.
		Gameplay.gameOver = false;
		Gameplay.gamePaused = false;
		RequestHandler.clicked = 0;
		Splash.interstitialAd = null;
		// Each test starts from a fresh launch through Splash, ending on the home menu.
		phone = new Phone();
	}

	protected Stage input() {
		// Assumes the current screen set a Stage as the input processor.
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** Taps the middle of the button that shows this face on the stage that takes input. */
	protected void press(TextureRegion face) {
		Actor button = find(input().getRoot(), face);
		Vector2 middle = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
		// Stage y runs up from the bottom and tap y runs down from the top. This assumes stage
		// units are the phone's 480x800 pixels.
		phone.tap(middle.x, Phone.HEIGHT - middle.y);
	}

	private static Actor find(Group group, TextureRegion face) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Button
					&& ((TextureRegionDrawable) ((Button) actor).getStyle().up).getRegion() == face) {
				return actor;
			}
			// Depth first: the first matching button wins.
			Actor found = actor instanceof Group ? find((Group) actor, face) : null;
			if (found != null) {
				return found;
			}
		}
		// null when no button shows the face, which makes press throw.
		return null;
	}
}
