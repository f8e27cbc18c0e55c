/*
 * Builds the app's start screen and sends every button and banner tap through one onClick keyed by
 * view id. setupViews picks Japanese or English images based on Util.isJapan and shows three text
 * links only in the Japanese case. Taps open the system live wallpaper chooser after a
 * confirmation dialog, open SelectWallpaperActivity, open store links from Config through
 * Util.startActivity2, or show widget setup instructions.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

public class MainActivity extends Activity implements OnClickListener {
	
	/**
	 * Called when the activity is first created. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void setupViews() {
		// Must come before setContentView; Android rejects window features requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE) ;
		setContentView(R.layout.main);

		if ( Util.isJapan() ) {
			((ImageView) findViewById(R.id.ImageTop)).setImageResource(R.drawable.thumb_large) ;
			findViewById(R.id.TextLink1).setVisibility(View.VISIBLE) ;
			findViewById(R.id.TextLink2).setVisibility(View.VISIBLE) ;
			findViewById(R.id.TextLink3).setVisibility(View.VISIBLE) ;
			((ImageView)findViewById(R.id.ImageClockBanner)).setImageResource(R.drawable.peso_clock) ;
		} else {
			((ImageView) findViewById(R.id.ImageTop)).setImageResource(R.drawable.thumb_large_en) ;
			findViewById(R.id.TextLink1).setVisibility(View.GONE) ;
			findViewById(R.id.TextLink2).setVisibility(View.GONE) ;
			findViewById(R.id.TextLink3).setVisibility(View.GONE) ;
			((ImageView)findViewById(R.id.ImageClockBanner)).setImageResource(R.drawable.peso_clock_en) ;
		}
	
		
		// Only these seven views get this activity as their click listener; onClick has one branch
		// for each.
		findViewById(R.id.ButtonMarket).setOnClickListener(this);
		findViewById(R.id.ButtonPeso).setOnClickListener(this);
		findViewById(R.id.ButtonSetLiveWallpaper).setOnClickListener(this);
		findViewById(R.id.ButtonPreviewWallpaper).setOnClickListener(this);
		findViewById(R.id.ButtonSetWidget).setOnClickListener(this);
		findViewById(R.id.ImageClockBanner).setOnClickListener(this);
		findViewById(R.id.ImageUrumaDelviBanner).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId() ;
		// Dispatch by view id; an id that matches no branch does nothing.
		if ( id == R.id.ButtonSetLiveWallpaper ) {
			AlertDialog.Builder builder = new AlertDialog.Builder( this ) ;
			builder.setTitle(R.string.app_name) ;
			builder.setMessage(R.string.setting_livewallpapaer_desc) ;
			// The chooser opens only after the user confirms with OK.
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
					try {
		                // Opens the system live wallpaper chooser. If startActivity throws, finish is
		                // never reached: this screen stays open and shows the error.
		                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		                // Starts the chooser in its own task.
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                startActivity(intent);
		                MainActivity.this.finish() ;
                	} catch ( Exception e ) {
                		// On failure the exception text is shown in a dialog titled with this
                		// call's file and line.
                		Logger.alert(MainActivity.this, e.toString()) ;
                	}
                }
            });
			builder.show() ;
		} else if ( id == R.id.ButtonPreviewWallpaper ) {
			Intent intent = new Intent(this, SelectWallpaperActivity.class);
			startActivity(intent);
		} else if ( id == R.id.ButtonMarket ) {
			// The remaining buttons each open one fixed link constant from Config.
			Util.startActivity2(MainActivity.this, Config.LINK_FULL_VERSION) ;
		} else if ( id == R.id.ButtonPeso ) {
			Util.startActivity2(MainActivity.this, Config.LINK_ARTSPLANET) ;
		} else if ( id == R.id.ImageClockBanner ) {
			Util.startActivity2(MainActivity.this, Config.LINK_PESO_CLOCK) ;
		} else if ( id == R.id.ImageUrumaDelviBanner ) {
			Util.startActivity2(MainActivity.this, Config.LINK_URUMADELVI) ;
		} else if ( id == R.id.ButtonSetWidget ) {
			AlertDialog dialog = new AlertDialog.Builder( this )
	        .setTitle( R.string.app_name ) 
	        .setIcon(R.drawable.icon)
	        .setMessage(R.string.widget_setting_method)
	        .create();
	        
			// The empty handler means OK only closes the instructions dialog.
			dialog.setButton( "OK" ,new DialogInterface.OnClickListener(){
	        	public void onClick(DialogInterface dialog, int whichButton){
	
	            }
	        });
			dialog.show() ;
			
		}
	}
	
}
