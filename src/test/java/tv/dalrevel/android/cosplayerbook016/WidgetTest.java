/*
 * Tests the clock widget: ModelWidgetProvider receives update and delete broadcasts, schedules an
 * alarm and draws the clock when the alarm fires, while WidgetSettingActivity edits one widget's
 * settings. Widget ids 5 and 6 are bound before each test. broadcast() addresses the provider
 * explicitly and idles the main looper so onReceive has run, and fireAlarms() fires every
 * scheduled alarm in the same way. Drawn views are read from the widget manager's shadow and
 * compared slot by slot with expected(), which rebuilds the six images from the Config tables and
 * the current time.
 */
package tv.dalrevel.android.cosplayerbook016;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * The slot order matches the array that expected() returns.
	 */
	private static final int[] SLOTS = {R.id.ampm, R.id.h10, R.id.h1, R.id.colon, R.id.m10, R.id.m1};
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE));

	@Before
	public void bindWidgets() {
		for (int id : new int[] {5, 6}) {
			// Binding gives the shadow widget manager views to hold for ids 5 and 6.
			shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, ModelWidgetProvider.class));
		}
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent.setComponent(new ComponentName(app, ModelWidgetProvider.class)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void update(int id) {
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
	}

	private void fireAlarms() {
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View view(int id) {
		return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
	}

	private static int image(View view, int slot) {
		return shadowOf(((ImageView) view.findViewById(slot)).getDrawable()).getCreatedFromResId();
	}

	private static int[] drawn(View view) {
		int[] images = new int[SLOTS.length];
		for (int i = 0; i < SLOTS.length; i++) {
			images[i] = image(view, SLOTS[i]);
		}
		return images;
	}

	/** The images of ampm, h10, h1, colon, m10 and m1 for the current time. */
	private static int[] expected(int font, boolean is24) {
		Calendar c = Calendar.getInstance();
		int h = c.get(Calendar.HOUR_OF_DAY), m = c.get(Calendar.MINUTE);
		int[] digits = Config.sClockRes[font];
		// In 24-hour mode the am/pm slot takes digits[10]; otherwise it takes index 0 before noon
		// and 1 from noon on.
		int ampm = is24 ? digits[10] : Config.sClockAmPmRes[font][h < 12 ? 0 : 1];
		int hour = is24 ? h : h % 12;
		// For example, at 13:05 in 12-hour mode the hour is 1, so the tens slot takes digits[10]
		// and the ones slot digits[1]; at 09:05 in 24-hour mode the tens slot takes digits[0].
		return new int[] {ampm, hour < 10 ? (is24 ? digits[0] : digits[10]) : digits[hour / 10], digits[hour % 10],
				Config.sClockColonRes[font], digits[m / 10], digits[m % 10]};
	}

	@Test
	public void updateSchedulesASecondlyAlarmThatDrawsTheClock() {
		update(5);
		ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// The alarm repeats every 1000 ms.
		assertEquals(1000, alarm.getIntervalMs());
		fireAlarms();
		// No index is stored, so the default 0 gives wgt01_s.
		assertEquals(R.drawable.wgt01_s, image(view(5), R.id.ImageBack));
		assertArrayEquals(expected(0, false), drawn(view(5)));
	}

	@Test
	public void twentyFourHoursShowsBothHourDigitsAndNoAmPm() {
		// Keys are the base key with the widget id appended; here widget 6 gets font 3.
		SharedPreference.write(app, Config.PREF_KEY_CLOCK_FONT + 6, 3);
		SharedPreference.write(app, Config.PREF_KEY_IS_24 + 6, true);
		update(6);
		fireAlarms();
		assertArrayEquals(expected(3, true), drawn(view(6)));
	}

	@Test
	public void updateWithoutTheAlarmSchemeDrawsNothing() {
		update(5);
		// An update alone schedules the alarm but pushes no view; drawing waits for the alarm.
		assertNull(view(5));
	}

	@Test
	public void deleteRemovesTheSettingsAndTheAlarmOnlyForAWidgetId() {
		update(5);
		SharedPreference.write(app, Config.PREF_KEY_WIDGET_INDEX + 5, 1);
		// A delete without EXTRA_APPWIDGET_ID leaves the stored index and the alarm in place.
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED));
		assertEquals(1, SharedPreference.read(app, Config.PREF_KEY_WIDGET_INDEX + 5, 0));
		assertEquals(1, alarms.getScheduledAlarms().size());

		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5));
		// Deleting widget 5 removes its index, so the read falls back to 0, and it cancels the
		// alarm.
		assertEquals(0, SharedPreference.read(app, Config.PREF_KEY_WIDGET_INDEX + 5, 0));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void tapOpensTheSettingsWhoseOkStoresAndRedrawsThatWidget() {
		// Widget 6's stored index must survive the changes made to widget 5.
		SharedPreference.write(app, Config.PREF_KEY_WIDGET_INDEX + 6, 3);
		update(5);
		fireAlarms();
		// Clicking the drawn widget starts the settings activity with a data URI ending in id 5.
		view(5).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetSettingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(5, ContentUris.parseId(started.getData()));

		WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class, started).setup().get();
		// Next moves the background from 0 to 1, which is wgt02_s.
		activity.findViewById(R.id.ButtonNext).performClick();
		((Spinner) activity.findViewById(R.id.SpinnerFont)).setSelection(2);
		((CheckBox) activity.findViewById(R.id.CheckIs24)).setChecked(true);
		activity.findViewById(R.id.ButtonOk).performClick();
		assertTrue(activity.isFinishing());

		assertEquals(1, SharedPreference.read(app, Config.PREF_KEY_WIDGET_INDEX + 5, 0));
		assertEquals(2, SharedPreference.read(app, Config.PREF_KEY_CLOCK_FONT + 5, 0));
		assertTrue(SharedPreference.read(app, Config.PREF_KEY_IS_24 + 5, false));
		// OK redraws widget 5 straight away, with no alarm fired.
		assertEquals(R.drawable.wgt02_s, image(view(5), R.id.ImageBack));
		assertArrayEquals(expected(2, true), drawn(view(5)));
		assertEquals(3, SharedPreference.read(app, Config.PREF_KEY_WIDGET_INDEX + 6, 0));
		assertFalse(SharedPreference.read(app, Config.PREF_KEY_IS_24 + 6, false));
	}
}
