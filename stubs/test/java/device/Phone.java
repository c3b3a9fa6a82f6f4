package device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.obsavio.twofish.pstr.LoadingScreen;
import com.obsavio.twofish.pstr.RequestHandler;
import com.obsavio.twofish.pstr.Splash;

/**
 * Stand-in for the phone: launches the app from Splash, gives the game a 480x800 GL surface whose
 * GL10 draws nothing, draws frames in real time, taps, presses keys, and pauses and resumes the
 * game activity.
 */
public class Phone {
	public static final int WIDTH = 480, HEIGHT = 800;
	public final ActivityController<RequestHandler> game;
	private final AndroidGraphics graphics;
	private final View view;
	/**
	 * Every call gives 0, "" or null and draws nothing, unlike a real GL10.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getReturnType() == int.class ? 0
					: method.getReturnType() == String.class ? "" : null);

	public Phone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Robolectric.buildActivity(Splash.class).setup();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		game = Robolectric.buildActivity(RequestHandler.class, start).setup();
		graphics = (AndroidGraphics) game.get().getGraphics();
		view = graphics.getView();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		// The fonts load on a worker thread, which needs time of its own.
		for (int n = 0; n < 500 && screen() instanceof LoadingScreen; n++) {
			frame();
			LockSupport.parkNanos(10000000);
		}
		frame();
	}

	public Screen screen() {
		return ((Game) game.get().getApplicationListener()).getScreen();
	}

	public void frame() {
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
		SystemClock.sleep(16);
	}

	public void frames(int count) {
		for (int n = 0; n < count; n++) {
			frame();
		}
	}

	/** A tap in screen pixels from the top left. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frame();
	}

	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/** The game's pause waits for the GL thread's next frame, so frames go on from another thread. */
	public void pause() {
		boolean[] paused = { false };
		Thread glThread = new Thread(() -> {
			while (!paused[0]) {
				graphics.onDrawFrame(gl);
				LockSupport.parkNanos(5000000);
			}
		});
		glThread.start();
		game.pause();
		paused[0] = true;
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void resume() {
		game.resume();
		frame();
	}
}
