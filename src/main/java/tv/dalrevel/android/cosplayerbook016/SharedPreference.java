/*
 * Wraps one private preferences file named "pref" with int and boolean reads, writes and removal.
 * Every write commits before returning, so a read straight after it sees the new value.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all kept in one preferences file.
 */
public class SharedPreference {
	private static final String PREF_NAME = "pref" ;

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE) ;
	}

	public static int read(Context context, String key, int defValue) {
		// Returns defValue when the key is absent.
		return get(context).getInt(key, defValue) ;
	}

	public static boolean read(Context context, String key, boolean defValue) {
		return get(context).getBoolean(key, defValue) ;
	}

	/**
	 * commit writes synchronously on the calling thread; its success result is not used.
	 */
	public static void write(Context context, String key, int value) {
		get(context).edit().putInt(key, value).commit() ;
	}

	public static void write(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit() ;
	}

	public static void remove(Context context, String key) {
		get(context).edit().remove(key).commit() ;
	}
}
