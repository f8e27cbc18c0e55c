/*
 * Checks that Logger.log and Logger.alert prefix their text with the caller's file name and line.
 */
package tv.dalrevel.android.cosplayerbook016;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
	@Test
	public void logAndAlertNameTheCallersFileAndLine() {
		// The line is read on the same source line as the call, so it equals the line Logger
		// reports; splitting them onto two lines would break the assertion.
		int line = new Throwable().getStackTrace()[0].getLineNumber(); Logger.log("hello");
		assertEquals("[LoggerTest.java:" + line + "] hello", ShadowLog.getLogsForTag("ExampleStudio").get(0).msg);

		// alert needs an activity to show its dialog.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		line = new Throwable().getStackTrace()[0].getLineNumber(); Logger.alert(activity, "careful");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("[LoggerTest.java:" + line + "]", shadowOf(dialog).getTitle().toString());
		assertEquals("careful", shadowOf(dialog).getMessage().toString());
	}
}
