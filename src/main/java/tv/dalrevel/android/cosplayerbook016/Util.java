package tv.dalrevel.android.cosplayerbook016;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class Util {
	public static boolean isJapan() {
		return Locale.JAPAN.equals(Locale.getDefault()) ;
	}

	/**
	 * Opens the URL, one of the Config links, in whatever app views it.
	 */
	public static void startActivity2(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)) ;
		context.startActivity(intent) ;
	}
}
