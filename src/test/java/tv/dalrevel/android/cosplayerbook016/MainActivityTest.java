/*
 * Robolectric tests of MainActivity cover the images and link texts chosen by locale, the two
 * buttons that raise dialogs, and the buttons and banners that start another activity or open a
 * Config URL. Each test builds its own activity, set up through create, start and resume, and
 * reads the intents it started from its shadow.
 */
package tv.dalrevel.android.cosplayerbook016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new test instance for each test, so every test gets a fresh activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private int imageOf(int id) {
		// getCreatedFromResId gives the drawable's resource id, so the test can tell which image
		// is shown.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private TextView link(int id) {
		return activity.findViewById(id);
	}

	/**
	 * The ja-rJP qualifier runs this test in a Japanese locale.
	 */
	@Test
	@org.robolectric.annotation.Config(qualifiers = "ja-rJP")
	public void japanShowsJapaneseImagesAndTheTextLinks() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(R.drawable.thumb_large, imageOf(R.id.ImageTop));
		assertEquals(R.drawable.peso_clock, imageOf(R.id.ImageClockBanner));
		String[] links = {Config.LINK_THIS_APP, Config.LINK_PESO_MEMO, Config.LINK_BAROKWARKS};
		int[] ids = {R.id.TextLink1, R.id.TextLink2, R.id.TextLink3};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(View.VISIBLE, link(ids[i]).getVisibility());
			// Each link's first URL span must carry the matching Config link; ids and links are
			// paired by index.
			assertEquals(links[i], link(ids[i]).getUrls()[0].getURL());
		}
	}

	@Test
	public void elsewhereShowsEnglishImagesWithoutLinks() {
		assertEquals(R.drawable.thumb_large_en, imageOf(R.id.ImageTop));
		assertEquals(R.drawable.peso_clock_en, imageOf(R.id.ImageClockBanner));
		for (int id : new int[] {R.id.TextLink1, R.id.TextLink2, R.id.TextLink3}) {
			assertEquals(View.GONE, link(id).getVisibility());
		}
	}

	private AlertDialog clickForDialog(int id, int messageId) {
		activity.findViewById(id).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(messageId), shadowOf(dialog).getMessage().toString());
		// Pressing OK and then idling the main looper runs the dialog's handler before the intent
		// and finishing checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void setLiveWallpaperOpensTheChooserAndCloses() {
		clickForDialog(R.id.ButtonSetLiveWallpaper, R.string.setting_livewallpapaer_desc);
		// getNextStartedActivity consumes the intent it returns, so a second call would return the
		// next one.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started.getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWidgetExplainsAndOkCloses() {
		AlertDialog dialog = clickForDialog(R.id.ButtonSetWidget, R.string.widget_setting_method);
		// OK on this dialog only dismisses it; the activity stays open.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void previewOpensTheWallpaperChoice() {
		activity.findViewById(R.id.ButtonPreviewWallpaper).performClick();
		assertEquals(SelectWallpaperActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void linksOpenTheirConfigUrls() {
		int[] ids = {R.id.ButtonMarket, R.id.ButtonPeso, R.id.ImageClockBanner, R.id.ImageUrumaDelviBanner};
		String[] links = {Config.LINK_FULL_VERSION, Config.LINK_ARTSPLANET, Config.LINK_PESO_CLOCK, Config.LINK_URUMADELVI};
		// Each click consumes one started intent, so the loop checks them in click order.
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(links[i], started.getDataString());
		}
	}
}
