/*
 * Drives a home screen clock widget through a per-widget repeating alarm that broadcasts back to
 * this provider. onUpdate schedules one alarm for each widget id. onReceive sends the alarm's
 * intent, recognised by its URI scheme, to updateView. updateView reads that widget's preferences
 * (background, font, 24-hour flag), sets the digit, colon and AM/PM images in RemoteViews, and
 * makes a tap open WidgetSettingActivity. On deletion, delete removes those preferences and
 * cancels the alarm. All per-widget state lives in preferences keyed by key plus widget id.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Calendar;

public class ModelWidgetProvider extends AppWidgetProvider {
	/**
	 * Alarm period in milliseconds, so each widget is redrawn about once a second while the alarm
	 * runs.
	 */
	private static int SLOW_INTERVAL = 1000 ;


	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		int n = appWidgetIds.length;
		for (int i = 0; i < n; i++) {
			int appWidgetId = appWidgetIds[i];
			setAlarm(context, appWidgetId) ;
		}
	}

	
	public void onReceive(Context context, Intent intent) {
		// The base class handles its standard dispatch first; the branches below add this
		// provider's own handling.
		super.onReceive(context, intent) ;
		String action=intent.getAction() ;  
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			// 削除
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			delete(context, appWidgetId) ;
		} else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			// 更新
			String scheme = intent.getScheme() ;
			// Only intents built by buildAlarmIntent carry this scheme, so update broadcasts
			// without it skip updateView here.
			if ( Config.URI_SCHEME1.equals(scheme)) {
				int appWidgetId = intent.getExtras().getInt( AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
				updateView(context, appWidgetId) ;
			}
		}
	}
	
	/**
	 *  削除のタイミングで呼び出される
	 *  
	 * @param context
	 * @param appWidgetId
	 */
	public static void delete(Context context,int appWidgetId) {
		// An intent without a widget id yields INVALID_APPWIDGET_ID, and nothing is removed.
		if ( appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID ) {
			SharedPreference.remove(context, Config.PREF_KEY_WIDGET_INDEX + appWidgetId);
			SharedPreference.remove(context, Config.PREF_KEY_CLOCK_FONT + appWidgetId);
			SharedPreference.remove(context, Config.PREF_KEY_IS_24 + appWidgetId);
			deleteAlarm(context, appWidgetId) ;
		}
	}

	private static void setAlarm(Context context,int appWidgetId) {
		AlarmManager am=(AlarmManager)context.getSystemService( Context.ALARM_SERVICE) ;
		// Every widget uses request code 0, but buildAlarmIntent gives each id a different data
		// URI, so the PendingIntents stay separate. The first broadcast fires immediately.
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), SLOW_INTERVAL, PendingIntent.getBroadcast( context , 0 , buildAlarmIntent(context,appWidgetId), PendingIntent.FLAG_UPDATE_CURRENT));
	}
	private static void deleteAlarm(Context context,int appWidgetId) {
		AlarmManager am=(AlarmManager)context.getSystemService( Context.ALARM_SERVICE) ;
		// Cancelling finds the alarm by rebuilding an equal intent, so this must keep using
		// buildAlarmIntent with the same id.
		am.cancel(PendingIntent.getBroadcast( context , 0 , buildAlarmIntent(context,appWidgetId), PendingIntent.FLAG_UPDATE_CURRENT));
	}
	private static Intent buildAlarmIntent(Context context,int appWidgetId) {
		Intent intent = new Intent(context, ModelWidgetProvider.class);
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		intent.setData( Uri.parse( Config.URI_SCHEME1+"://update/" + appWidgetId));
		return intent ;
	}
	
	
	public void updateView(Context ctx,int appWidgetId) {
		RemoteViews views = new RemoteViews(ctx.getPackageName(),R.layout.widget) ;
		// A widget with no saved settings gets background 0, font 0 and 12-hour mode.
		int index = SharedPreference.read(ctx, Config.PREF_KEY_WIDGET_INDEX + appWidgetId, 0) ;
		int clockFont = SharedPreference.read(ctx,Config.PREF_KEY_CLOCK_FONT + appWidgetId, 0);
		boolean is24 = SharedPreference.read(ctx,Config.PREF_KEY_IS_24 + appWidgetId, false);

		views.setImageViewResource(R.id.ImageBack,Config.sWidgetRes_s[index]) ;
		
		// ------------------------
		// update time
		// ------------------------
    	int h , h10 , h1 , m , m10 , m1 , ampm ;
    	Calendar c = Calendar.getInstance() ;
		h = c.get(Calendar.HOUR_OF_DAY) ;
		m = c.get(Calendar.MINUTE) ;
		ampm = c.get(Calendar.AM_PM) ;

		if ( ! is24 ) {
			// 12-hour mode: h % 12 maps 12 and 0 to 0. For 13:07: h=1, h10=0 becomes 10 (the
			// dummy, a blank slot), h1=1, m10=0, m1=7, shown with the PM image.
			h = (h%12) ;
			h10 = (h/10) ;
			if ( h10 == 0 ) h10=10 ;
			h1 = (h%10) ;
			m10 = (m/10) ;
			m1 = (m%10) ;
			// Row entry 0 is the AM image and entry 1 is the PM image.
			if ( ampm == Calendar.AM ) {
				views.setImageViewResource(R.id.ampm,Config.sClockAmPmRes[clockFont][0]);
			} else {
				views.setImageViewResource(R.id.ampm,Config.sClockAmPmRes[clockFont][1]);
			}
			views.setImageViewResource(R.id.h10,Config.sClockRes[clockFont][h10]);
			views.setImageViewResource(R.id.h1,Config.sClockRes[clockFont][h1]);
			views.setImageViewResource(R.id.m10,Config.sClockRes[clockFont][m10]);
			views.setImageViewResource(R.id.m1,Config.sClockRes[clockFont][m1]);
			views.setImageViewResource(R.id.colon,Config.sClockColonRes[clockFont]);
		} else {
			h10 = (h/10) ;
			h1 = (h%10) ;
			m10 = (m/10) ;
			m1 = (m%10) ;
			
			// 24-hour mode puts the dummy in the AM/PM slot. For 21:45 the digits are 2, 1, 4, 5.
			views.setImageViewResource(R.id.ampm,Config.sClockRes[clockFont][10]);
			views.setImageViewResource(R.id.h10,Config.sClockRes[clockFont][h10]);
			views.setImageViewResource(R.id.h1,Config.sClockRes[clockFont][h1]);
			views.setImageViewResource(R.id.m10,Config.sClockRes[clockFont][m10]);
			views.setImageViewResource(R.id.m1,Config.sClockRes[clockFont][m1]);
			views.setImageViewResource(R.id.colon,Config.sClockColonRes[clockFont]);
		}

		// ------------------------
		// update Intent
		// ------------------------
		Uri uri = ContentUris.withAppendedId(Config.CONTENT_URI, appWidgetId) ;
		Intent intent = new Intent(ctx,WidgetSettingActivity.class) ;
		intent.setData(uri) ;
		
		PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
		views.setOnClickPendingIntent( R.id.LayoutRoot , pendingIntent );
		
		AppWidgetManager manager = AppWidgetManager.getInstance(ctx); 
		// Replaces the widget's whole view with this freshly built RemoteViews on every tick.
		manager.updateAppWidget(appWidgetId, views);  
	}
}
