package device;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.Input.Keys;

/**
 * The start (stubs/phone): launches the app on the phone stand-in and reads commands from standard
 * input, one a line: tap X Y, key NAME, wait N, pause, resume. After each it prints the class of the
 * screen that the game shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Phone phone = new Phone();
		System.out.println("screen: " + phone.screen().getClass().getSimpleName());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] word = line.trim().split("\\s+");
			try {
				switch (word[0]) {
				case "tap":
					phone.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
					break;
				case "key":
					phone.key(Keys.class.getField(word[1]).getInt(null));
					break;
				case "wait":
					phone.frames(Integer.parseInt(word[1]));
					break;
				case "pause":
					phone.pause();
					break;
				case "resume":
					phone.resume();
					break;
				default:
					throw new IllegalArgumentException(line);
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException | ReflectiveOperationException e) {
				System.out.println("commands: tap X Y, key NAME, wait N, pause, resume");
				continue;
			}
			System.out.println("screen: " + phone.screen().getClass().getSimpleName());
		}
	}
}
