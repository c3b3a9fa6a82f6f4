package device;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.WindowedMean;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Stand-in for libGDX's native library, which has no build for this machine: Robolectric turns its
 * native methods into no-ops (robolectric.properties), and these shadows do the work of those whose
 * results the game needs. Surface stands in for the EGL part of the phone's GL surface.
 */
public class Natives {

	@Implements(GdxNativesLoader.class)
	public static class Loader {
		/**
		 * Loads nothing, unlike libGDX's loader, which loads the native library.
		 */
		@Implementation
		public static void load() {
		}
	}

	/** Decodes an image into RGBA8888 pixels. */
	@Implements(Gdx2DPixmap.class)
	public static class Pixmap {
		/**
		 * Always gives RGBA8888 and ignores requestedFormat, unlike libGDX's native decoder.
		 */
		@Implementation
		public static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat)
				throws IOException {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
			if (image == null) {
				return null;
			}
			int width = image.getWidth(), height = image.getHeight();
			ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int argb = image.getRGB(x, y);
					pixels.putInt(argb << 8 | argb >>> 24);
				}
			}
			pixels.flip();
			nativeData[1] = width;
			nativeData[2] = height;
			nativeData[3] = Gdx2DPixmap.GDX2D_FORMAT_RGBA8888;
			return pixels;
		}
	}

	@Implements(BufferUtils.class)
	public static class Buffers {
		@Implementation
		public static ByteBuffer newDisposableByteBuffer(int numBytes) {
			return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
		}
	}

	/** Column-major 4x4 matrices, as libGDX keeps them. */
	@Implements(Matrix4.class)
	public static class Matrix {
		@Implementation
		public static void mul(float[] mata, float[] matb) {
			float[] product = new float[16];
			for (int column = 0; column < 4; column++) {
				for (int row = 0; row < 4; row++) {
					for (int k = 0; k < 4; k++) {
						product[column * 4 + row] += mata[k * 4 + row] * matb[column * 4 + k];
					}
				}
			}
			System.arraycopy(product, 0, mata, 0, 16);
		}

		/** Gauss-Jordan elimination with partial pivoting; false leaves a singular matrix as it is. */
		@Implementation
		public static boolean inv(float[] values) {
			double[][] m = new double[4][8];
			for (int row = 0; row < 4; row++) {
				for (int column = 0; column < 4; column++) {
					m[row][column] = values[column * 4 + row];
				}
				m[row][4 + row] = 1;
			}
			for (int column = 0; column < 4; column++) {
				int pivot = column;
				for (int row = column + 1; row < 4; row++) {
					if (Math.abs(m[row][column]) > Math.abs(m[pivot][column])) {
						pivot = row;
					}
				}
				if (m[pivot][column] == 0) {
					return false;
				}
				double[] swap = m[pivot];
				m[pivot] = m[column];
				m[column] = swap;
				double scale = m[column][column];
				for (int k = 0; k < 8; k++) {
					m[column][k] /= scale;
				}
				for (int row = 0; row < 4; row++) {
					double factor = m[row][column];
					for (int k = 0; row != column && k < 8; k++) {
						m[row][k] -= factor * m[column][k];
					}
				}
			}
			for (int row = 0; row < 4; row++) {
				for (int column = 0; column < 4; column++) {
					values[column * 4 + row] = (float) m[row][4 + column];
				}
			}
			return true;
		}
	}

	/** No EGL runs here: creating the surface does only its GL part. */
	@Implements(AndroidGraphics.class)
	public static class Surface {
		@RealObject
		private AndroidGraphics graphics;

		@Implementation
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			ReflectionHelpers.callInstanceMethod(graphics, "setupGL", ClassParameter.from(GL10.class, gl));
			ReflectionHelpers.setField(graphics, "mean", new WindowedMean(5));
		}
	}
}
