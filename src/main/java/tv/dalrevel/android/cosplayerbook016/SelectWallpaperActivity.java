/*
 * Shows the wallpapers as pages of Config.sEachNum thumbnails and stores the one tapped, plus a
 * brightness level, in shared preferences. onCreate builds the thumbnail views once, and
 * showScreen only swaps their images as Prev and Next move mScreen. A tap on a thumbnail writes
 * its index counted across all pages and closes the activity.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Lets the user pick the live wallpaper, Config.sEachNum to a screen, and its brightness.
 */
public class SelectWallpaperActivity extends Activity implements OnClickListener, OnSeekBarChangeListener {
	/**
	 * Page shown now; showScreen sets it, and onClick uses it both to page and to turn a slot into
	 * a wallpaper index.
	 */
	private int mScreen = 0 ;
	private ImageView[] mImages = new ImageView[Config.sEachNum] ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_wallpaper);

		GridLayout grid = findViewById(R.id.GridWallpapers) ;
		// Square cells that fill the width: for example, a 480 px screen with 3 columns gives 160
		// px cells.
		int size = getResources().getDisplayMetrics().widthPixels / grid.getColumnCount() ;
		for ( int i = 0 ; i < Config.sEachNum ; i++ ) {
			mImages[i] = new ImageView(this) ;
			mImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP) ;
			mImages[i].setOnClickListener(this) ;
			grid.addView(mImages[i], size, size) ;
		}
		findViewById(R.id.ButtonPrev).setOnClickListener(this);
		findViewById(R.id.ButtonNext).setOnClickListener(this);

		// 200 draws the wallpaper undimmed, as LiveWallpaperService reads it.
		SeekBar seekBar = findViewById(R.id.SeekBarBrightness) ;
		// The listener is attached only after this, so restoring the stored value does not write
		// it back.
		seekBar.setProgress(SharedPreference.read(this, Config.PREF_KEY_BRIGHTNESS, 200)) ;
		seekBar.setOnSeekBarChangeListener(this) ;

		showScreen(0) ;
	}

	private void showScreen(int screen) {
		mScreen = screen ;
		for ( int i = 0 ; i < Config.sEachNum ; i++ ) {
			mImages[i].setImageResource(Config.sWallpapaers[screen * Config.sEachNum + i]) ;
		}
		// Disabling the end buttons keeps Prev and Next within pages 0 to sTotalScreen - 1.
		findViewById(R.id.ButtonPrev).setEnabled(screen > 0) ;
		findViewById(R.id.ButtonNext).setEnabled(screen < Config.sTotalScreen - 1) ;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId() ;
		if ( id == R.id.ButtonPrev ) {
			showScreen(mScreen - 1) ;
		} else if ( id == R.id.ButtonNext ) {
			showScreen(mScreen + 1) ;
		} else {
			for ( int i = 0 ; i < Config.sEachNum ; i++ ) {
				if ( mImages[i] == v ) {
					// Index counted across pages: with sEachNum 6, slot 1 on page 1 stores 1 * 6 +
					// 1 = 7.
					SharedPreference.write(this, Config.PREF_KEY_WALLPAPER, mScreen * Config.sEachNum + i) ;
					finish() ;
				}
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		SharedPreference.write(this, Config.PREF_KEY_BRIGHTNESS, progress) ;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
