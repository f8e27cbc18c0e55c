/*
 * Tests LiveWallpaperService's engine by letting it draw into a Bitmap and comparing pixels with
 * the decoded wallpaper drawables. engine() passes in a proxy SurfaceHolder whose lockCanvas
 * returns a canvas on frame, and it overrides isPreview with the preview field, so a test sets
 * preview before building an engine. The cases cover scrolling by offset, centring in landscape
 * and in preview, the double tap that opens SelectWallpaperActivity, and the wallpaper and
 * brightness stored by that activity.
 */
package tv.dalrevel.android.cosplayerbook016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private Bitmap frame;
	private boolean preview;

	/** A created engine on a w x h surface whose canvas draws on frame. */
	private LiveWallpaperService.WallpaperEngine engine(int w, int h) {
		frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// Any SurfaceHolder call other than lockCanvas returns null.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null);
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		LiveWallpaperService.WallpaperEngine engine = service.new WallpaperEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}

			@Override
			public boolean isPreview() {
				return preview;
			}
		};
		engine.onCreate(holder);
		// onSurfaceChanged gives the engine the size it centres and scrolls against.
		engine.onSurfaceChanged(holder, 0, w, h);
		return engine;
	}

	private static int pixel(int drawable, int x, int y) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(x, y);
	}

	@Test
	public void drawsTheChosenWallpaperScrolledByTheOffset() {
		LiveWallpaperService.WallpaperEngine engine = engine(480, 800);
		engine.onOffsetsChanged(0f, 0f, 0f, 0f, 0, 0);
		assertEquals(pixel(R.drawable.w01, 240, 400), frame.getPixel(240, 400));
		// The 960 px wide image on a 480 px screen shifts by (960 - 480) * 1 = 480, so screen x
		// 240 shows image x 720.
		engine.onOffsetsChanged(1f, 0f, 0f, 0f, 0, 0);
		assertEquals(pixel(R.drawable.w01, 720, 400), frame.getPixel(240, 400));
		// Ensures the two source points differ, so the previous check really shows a shift.
		assertNotEquals(frame.getPixel(240, 400), pixel(R.drawable.w01, 240, 400));

		// Index 4 is w05; becoming visible makes the engine pick up the new choice.
		SharedPreference.write(app, Config.PREF_KEY_WALLPAPER, 4);
		engine.onVisibilityChanged(true);
		assertEquals(pixel(R.drawable.w05, 720, 400), frame.getPixel(240, 400));
	}

	@Test
	public void centresInLandscapeAndInPreview() {
		engine(800, 480).onOffsetsChanged(0f, 0f, 0f, 0f, 0, 0);
		// 960 x 800 on 800 x 480: drawn at (-80, -160) whatever the offset.
		assertEquals(pixel(R.drawable.w01, 480, 400), frame.getPixel(400, 240));
		// Rules out drawing from the image's left edge.
		assertNotEquals(pixel(R.drawable.w01, 400, 400), frame.getPixel(400, 240));

		preview = true;
		// In preview the offset is ignored and the image is centred at (480 - 960) / 2 = -240, so
		// screen x 40 shows image x 280.
		engine(480, 800).onOffsetsChanged(1f, 0f, 0f, 0f, 0, 0);
		assertEquals(pixel(R.drawable.w01, 280, 400), frame.getPixel(40, 400));
	}

	@Test
	public void doubleTapOpensTheChoiceInANewTaskAndASingleTapNothing() {
		LiveWallpaperService.WallpaperEngine engine = engine(480, 800);
		engine.onCommand(WallpaperManager.COMMAND_TAP, 10, 10, 0, null, false);
		assertNull(shadowOf(app).getNextStartedActivity());
		// A single tap starts nothing; the second tap starts the choice.
		engine.onCommand(WallpaperManager.COMMAND_TAP, 10, 10, 0, null, false);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SelectWallpaperActivity.class.getName(), started.getComponent().getClassName());
		// An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void pickOnTheSecondScreenIsDrawnByANewEngine() {
		SelectWallpaperActivity activity = Robolectric.buildActivity(SelectWallpaperActivity.class).setup().get();
		// Next moves to page 1, and slot 1 there is index 1 * 6 + 1 = 7, which is drawn from w08.
		activity.findViewById(R.id.ButtonNext).performClick();
		((ViewGroup) activity.findViewById(R.id.GridWallpapers)).getChildAt(1).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(7, SharedPreference.read(app, Config.PREF_KEY_WALLPAPER, 0));

		// A fresh engine reads the stored index when it draws.
		engine(480, 800).onOffsetsChanged(0f, 0f, 0f, 0f, 0, 0);
		assertEquals(pixel(R.drawable.w08, 240, 400), frame.getPixel(240, 400));
	}

	@Test
	public void brightnessIsStoredAndDimsTheWallpaper() {
		SelectWallpaperActivity activity = Robolectric.buildActivity(SelectWallpaperActivity.class).setup().get();
		SeekBar seekBar = activity.findViewById(R.id.SeekBarBrightness);
		// No brightness is stored yet, so the seek bar shows the default 200.
		assertEquals(200, seekBar.getProgress());
		// setProgress fires the listener, which stores the value.
		seekBar.setProgress(100);
		assertEquals(100, SharedPreference.read(app, Config.PREF_KEY_BRIGHTNESS, 200));

		engine(480, 800).onOffsetsChanged(0f, 0f, 0f, 0f, 0, 0);
		// A black overlay of alpha 200 - 100 leaves 155 / 255 of each channel.
		int source = pixel(R.drawable.w01, 240, 400);
		int drawn = frame.getPixel(240, 400);
		// A delta of 1 allows for rounding in the blend.
		assertEquals(Color.red(source) * 155 / 255, Color.red(drawn), 1);
		assertEquals(Color.green(source) * 155 / 255, Color.green(drawn), 1);
	}
}
