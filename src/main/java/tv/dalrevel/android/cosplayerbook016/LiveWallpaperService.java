/*
 * Runs a live wallpaper that draws one bitmap, chosen in preferences, slid horizontally with the
 * launcher page offset and darkened by a black overlay set by a brightness preference. The engine
 * decodes the bitmap in onCreate and sizes the scroll range and vertical centering in
 * onSurfaceChanged. drawFrame relies on onSurfaceChanged having set mScreenRect first. When it
 * becomes visible it reloads the bitmap only if the preference changed, then redraws; offset
 * changes also redraw. Two taps less than 200 ms apart open SelectWallpaperActivity.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

public class LiveWallpaperService extends WallpaperService {
	
	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}
	
	public class WallpaperEngine extends Engine {
		/**
		 * Bitmap width minus screen width: how far the image can slide. For example, a 960-wide
		 * bitmap on a 480-wide screen gives 480, so offset 0.5 draws it at x = -240.
		 */
		private int mBackFactor = 0 ;
		private int mBackYPos = 0 ;
		private int mScreenWidth = 0 ;
		private int mScreenHeight = 0 ;
		/**
		 * Launcher offset between 0 and 1; 0.5 centres the image.
		 */
		private float mOffset = 0 ;
		private Rect mScreenRect ;
		private int mWallpapaerIndex = 0 ;
		private int mBrightness = 255 ;
		
		private Bitmap mBitmapBack ;
		private long mTouchTime = 0 ; 
		
		public WallpaperEngine() {
			super();
			mOffset = 0.5f ;
		}
		
		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			
			setTouchEventsEnabled(false);
			
			// Defaults to 200 when unset, which makes the overlay in drawFrame fully transparent.
			mBrightness =  SharedPreference.read(LiveWallpaperService.this, Config.PREF_KEY_BRIGHTNESS, 200);
			mWallpapaerIndex = SharedPreference.read(LiveWallpaperService.this, Config.PREF_KEY_WALLPAPER, 0);
			mBitmapBack = getStageBitmap(LiveWallpaperService.this ,mWallpapaerIndex) ;
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			mBitmapBack.recycle();
		}
		
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}
		
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			
			mScreenWidth = width ;
			mScreenHeight = height ;
			
			mScreenRect = new Rect(0,0,width,height);
			
			if ( mBitmapBack != null ) {
				mBackFactor = mBitmapBack.getWidth() - width ;
				// Centres the bitmap vertically. The value is negative when the bitmap is taller,
				// e.g. screen height 800 and bitmap 900 give -50.
				mBackYPos = (height - mBitmapBack.getHeight()) / 2 ;
			}
		}
		
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
		}
		
		public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
			super.onDesiredSizeChanged(desiredWidth, desiredHeight);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
					yPixelOffset);
			// The preview ignores the launcher offset and stays centred.
			if (isPreview()) {
				mOffset = 0.5f ;
			} else {
				mOffset = xOffset ;
			}
			drawFrame();
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			if ( visible ) {
				int index = SharedPreference.read(LiveWallpaperService.this, Config.PREF_KEY_WALLPAPER, 0);
				// The bitmap is re-decoded only when the stored index changed. The old bitmap is
				// recycled first, and the scroll range is recomputed from the saved screen size
				// because onSurfaceChanged will not run again.
				if ( mWallpapaerIndex != index ) {
					mWallpapaerIndex = index ;
					mBitmapBack.recycle();
					mBitmapBack = getStageBitmap(LiveWallpaperService.this ,mWallpapaerIndex) ;
					if ( mBitmapBack != null ) {
						mBackFactor = mBitmapBack.getWidth() - mScreenWidth ;
						mBackYPos = ((mScreenHeight - mBitmapBack.getHeight())/2) ;
					}
				}

				mBrightness =  SharedPreference.read(LiveWallpaperService.this, Config.PREF_KEY_BRIGHTNESS, 200);
				
				drawFrame();
			}
		}
		
		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
			if ( action.equals(WallpaperManager.COMMAND_TAP) ) {
				
				// The system sends COMMAND_TAP once per tap, so the double tap is detected by
				// timing consecutive calls.
				if ( isDoubletap() ) {
					Intent intent = new Intent(LiveWallpaperService.this, SelectWallpaperActivity.class );
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
					LiveWallpaperService.this.startActivity(intent);
				}
			}
			return super.onCommand(action, x, y, z, extras, resultRequested);
		}
		
		/**
		 * Returns true when the previous tap came less than 200 ms ago. mTouchTime is updated on
		 * every call, so a third quick tap also counts.
		 */
		private boolean isDoubletap() {
			boolean rtn = false ;
			long now = new Date().getTime() ;
			
			if ( now - mTouchTime < 200 ) {
				rtn = true ;
			} 
			mTouchTime = now ;
			
			return rtn ;
		}
		
		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder() ;
			Canvas c = null ;
			try {
				c = holder.lockCanvas() ;
				if ( c != null ) {
					Paint paint = new Paint();   
					// ===背景の描画===
					paint.setARGB(255, 0, 0, 0);
					c.drawRect(mScreenRect,paint) ;
					// In landscape the launcher offset is ignored and the image is drawn centred.
					if ( mScreenWidth > mScreenHeight ) {
						c.drawBitmap(mBitmapBack, -(0.5f * mBackFactor), mBackYPos, null) ;
					} else {
						c.drawBitmap(mBitmapBack, -(mOffset * mBackFactor), mBackYPos, null) ;
					}
					// The overlay alpha is 200 minus brightness: the default 200 gives alpha 0 (no
					// dimming), and brightness 100 gives alpha 100.
					paint.setARGB(255 - mBrightness - 55, 0, 0, 0);
					c.drawRect(mScreenRect,paint) ;
				}
			} finally {
				// Posts only a canvas that was actually locked; lockCanvas may return null.
				if ( c != null ) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
		
		private Bitmap getStageBitmap(Context ctx, int index)  {
			// Decodes the full resource each time; index must be 0 to 11 to stay inside
			// Config.sWallpapaers.
			return BitmapFactory.decodeResource(ctx.getResources(), Config.sWallpapaers[index]);
		}
	}

	
}
