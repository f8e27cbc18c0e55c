/*
 * Edits the background, clock font and 12/24-hour choice of one widget, each stored under a
 * preference key with the widget id appended. The values are loaded in onCreate, and Prev and Next
 * only change mIndex in memory. Only OK writes all three, redraws that widget through
 * ModelWidgetProvider.updateView and closes, so leaving any other way keeps the old settings.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.app.Activity;
import android.content.ContentUris;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

/**
 * Settings of one clock widget, whose id ends the intent's data URI (Config.CONTENT_URI/ID).
 */
public class WidgetSettingActivity extends Activity implements OnClickListener {
	private int mAppWidgetId ;
	private int mIndex ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_setting);

		// parseId reads the URI's last path segment as a long.
		mAppWidgetId = (int) ContentUris.parseId(getIntent().getData()) ;
		mIndex = SharedPreference.read(this, Config.PREF_KEY_WIDGET_INDEX + mAppWidgetId, 0) ;
		showBack() ;
		((Spinner) findViewById(R.id.SpinnerFont)).setSelection(SharedPreference.read(this, Config.PREF_KEY_CLOCK_FONT + mAppWidgetId, 0)) ;
		((CheckBox) findViewById(R.id.CheckIs24)).setChecked(SharedPreference.read(this, Config.PREF_KEY_IS_24 + mAppWidgetId, false)) ;

		findViewById(R.id.ButtonPrev).setOnClickListener(this);
		findViewById(R.id.ButtonNext).setOnClickListener(this);
		findViewById(R.id.ButtonOk).setOnClickListener(this);
	}

	private void showBack() {
		((ImageView) findViewById(R.id.ImageWidgetBack)).setImageResource(Config.sWidgetRes[mIndex]) ;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId() ;
		int n = Config.sWidgetRes.length ;
		if ( id == R.id.ButtonPrev ) {
			// Adding n before subtracting keeps the value non-negative: with four backgrounds, 0
			// goes to 3.
			mIndex = (mIndex + n - 1) % n ;
			showBack() ;
		} else if ( id == R.id.ButtonNext ) {
			// Wraps the last background back to 0.
			mIndex = (mIndex + 1) % n ;
			showBack() ;
		} else if ( id == R.id.ButtonOk ) {
			SharedPreference.write(this, Config.PREF_KEY_WIDGET_INDEX + mAppWidgetId, mIndex) ;
			SharedPreference.write(this, Config.PREF_KEY_CLOCK_FONT + mAppWidgetId, ((Spinner) findViewById(R.id.SpinnerFont)).getSelectedItemPosition()) ;
			SharedPreference.write(this, Config.PREF_KEY_IS_24 + mAppWidgetId, ((CheckBox) findViewById(R.id.CheckIs24)).isChecked()) ;
			// Redraws the widget at once with the values just written.
			new ModelWidgetProvider().updateView(this, mAppWidgetId) ;
			finish() ;
		}
	}
}
