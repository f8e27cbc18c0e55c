/*
 * Holds the constants shared by the wallpaper service, the main screen and the clock widget: store
 * links built from two URL prefixes, the URI scheme and content URI used to tag per-widget
 * intents, preference keys, and drawable tables. The tables are read by index with no bounds
 * checks. Any index stored in preferences must therefore stay inside the matching array. The four
 * font tables must also keep the same row order (f, g, s, d) so that one font index picks matching
 * digits, colon and AM/PM images.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.net.Uri;

public class Config {
	private static final String THIS_APP = "cosplayerbook016" ;
	/**
	 * Both prefixes end in "val=", so each link constant below only appends a package or publisher
	 * name. For example, BASE_DETAIL plus "tv.dalrevel.android.cosplayerbook015" gives the detail
	 * link for that package, with from=cosplayerbook016 in the query.
	 */
	private static final String BASE_PUB = "http://examplestudio.example/lite/market.php?from="+THIS_APP+"&type=pub&val=";
	private static final String BASE_DETAIL = "http://examplestudio.example/lite/market.php?from="+THIS_APP+"&type=detail&val=";
	// URL
	public static final String LINK_THIS_APP = BASE_DETAIL+"tv.dalrevel.android.cosplayerbook016";
	public static final String LINK_FULL_VERSION = BASE_DETAIL+"tv.dalrevel.android.cosplayerbook015";
	public static final String LINK_PESO_MEMO = BASE_DETAIL+"org.artsplanet.android.pesomemo";
	public static final String LINK_PESO_CLOCK = BASE_DETAIL+"org.artsplanet.android.pesoclocklite";
	public static final String LINK_ARTSPLANET = BASE_PUB+"peso.apps.pub.arts";
	public static final String LINK_BAROKWARKS = BASE_PUB+"examplepublisher";
	public static final String LINK_URUMADELVI = BASE_PUB+"Example Artists";
private static final String PKG_BASE = "tv.dalrevel.android." ;
/**
 * URI_SCHEME
 */
public static final String URI_SCHEME1 = THIS_APP ;

// =========壁紙＆スライド関連===========
public static final Uri CONTENT_URI = Uri.parse("content://tv.dalrevel.android.cosplayerbook016");
/**
 * Number of wallpapers per screen; sTotalScreen divides the wallpaper count by it.
 */
public static final int sEachNum = 6 ;
/**
 * The wallpaper engine indexes this array with the value stored under PREF_KEY_WALLPAPER, so
 * stored values must be 0 to 11.
 */
public static final int[] sWallpapaers = new int[]{
	R.drawable.w01,R.drawable.w02,R.drawable.w03,R.drawable.w04,
	R.drawable.w05,R.drawable.w06,R.drawable.w07,R.drawable.w08,
	R.drawable.w09,R.drawable.w10,R.drawable.w11,R.drawable.w12
};

/**
 * Integer division: 12 / 6 = 2. With 13 wallpapers this would still be 2, and the extra image
 * would not fill a screen.
 */
public static final int sTotalScreen = sWallpapaers.length/sEachNum ;

// =========Widget ==============
public static final int[] sWidgetRes = new int[]{
	R.drawable.wgt01,
	R.drawable.wgt02,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena
};
/**
 * The widget indexes this array with the per-widget PREF_KEY_WIDGET_INDEX value, so stored values
 * must be 0 to 9. Entries 2 to 9 all point at the same hatena image, and the order matches
 * sWidgetRes.
 */
public static final int[] sWidgetRes_s = new int[]{
	R.drawable.wgt01_s,
	R.drawable.wgt02_s,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena,
	R.drawable.hatena
};

// =========SharedPreferencceのキー==============
public static final String PREF_KEY_WIDGET_INDEX = "pref_key_widget_index" ;
/**
 * The widget keys are stored with the widget id appended, e.g. "pref_key_clock_font" + 7 gives
 * "pref_key_clock_font7", so each widget keeps its own settings. PREF_KEY_WALLPAPER and
 * PREF_KEY_BRIGHTNESS are read without a suffix by the wallpaper engine.
 */
public static final String PREF_KEY_CLOCK_FONT = "pref_key_clock_font" ;
public static final String PREF_KEY_IS_24 = "pref_key_is_24" ;
public static final String PREF_KEY_WALLPAPER = "pref_key_wallpaper" ;
public static final String PREF_KEY_BRIGHTNESS = "pref_key_brightness" ;


// 時計画像のリソース
public static final int[][] sClockRes = new int[][]{
	{
		R.drawable.f_0,
		R.drawable.f_1,
		R.drawable.f_2,
		R.drawable.f_3,
		R.drawable.f_4,
		R.drawable.f_5,
		R.drawable.f_6,
		R.drawable.f_7,
		R.drawable.f_8,
		R.drawable.f_9,
		R.drawable.dummy
	},
	{
		R.drawable.g_0,
		R.drawable.g_1,
		R.drawable.g_2,
		R.drawable.g_3,
		R.drawable.g_4,
		R.drawable.g_5,
		R.drawable.g_6,
		R.drawable.g_7,
		R.drawable.g_8,
		R.drawable.g_9,
		R.drawable.dummy
	},
	{
		R.drawable.s_0,
		R.drawable.s_1,
		R.drawable.s_2,
		R.drawable.s_3,
		R.drawable.s_4,
		R.drawable.s_5,
		R.drawable.s_6,
		R.drawable.s_7,
		R.drawable.s_8,
		R.drawable.s_9,
		R.drawable.dummy
	},
	{
		R.drawable.d_0,
		R.drawable.d_1,
		R.drawable.d_2,
		R.drawable.d_3,
		R.drawable.d_4,
		R.drawable.d_5,
		R.drawable.d_6,
		R.drawable.d_7,
		R.drawable.d_8,
		R.drawable.d_9,
		R.drawable.dummy
	}
};

// 時計画像AM/PMのリソース
public static final int[][] sClockAmPmRes = new int[][]{
	{
		R.drawable.f_am,
		R.drawable.f_pm,
	},
	{
		R.drawable.g_am,
		R.drawable.g_pm
	},
	{
		R.drawable.s_am,	
		R.drawable.s_pm
	},
	{
		R.drawable.d_am,
		R.drawable.d_pm,
	}
} ;

/**
 * Indexed by the same font index as the rows of sClockRes, whose entries 0 to 9 are digit images
 * and entry 10 is a dummy. The widget shows that dummy for a blank tens-of-hours digit in 12-hour
 * mode and in the AM/PM slot in 24-hour mode.
 */
public static final int[] sClockColonRes = new int[]{
	R.drawable.f_colon,
	R.drawable.g_colon,
	R.drawable.s_colon,
	R.drawable.d_colon
};
/**
 * Same layout as sClockRes, with digits at 0 to 9 and dummy2 at index 10, in the same f, g, s, d
 * font order.
 */
public static final int[][] sClockBigRes = new int[][]{
	{
		R.drawable.ff_0,
		R.drawable.ff_1,
		R.drawable.ff_2,
		R.drawable.ff_3,
		R.drawable.ff_4,
		R.drawable.ff_5,
		R.drawable.ff_6,
		R.drawable.ff_7,
		R.drawable.ff_8,
		R.drawable.ff_9,
		R.drawable.dummy2
	},
	{
		R.drawable.gg_0,
		R.drawable.gg_1,
		R.drawable.gg_2,
		R.drawable.gg_3,
		R.drawable.gg_4,
		R.drawable.gg_5,
		R.drawable.gg_6,
		R.drawable.gg_7,
		R.drawable.gg_8,
		R.drawable.gg_9,
		R.drawable.dummy2
	},
	{
		R.drawable.ss_0,
		R.drawable.ss_1,
		R.drawable.ss_2,
		R.drawable.ss_3,
		R.drawable.ss_4,
		R.drawable.ss_5,
		R.drawable.ss_6,
		R.drawable.ss_7,
		R.drawable.ss_8,
		R.drawable.ss_9,
		R.drawable.dummy2
	},
	{
		R.drawable.dd_0,
		R.drawable.dd_1,
		R.drawable.dd_2,
		R.drawable.dd_3,
		R.drawable.dd_4,
		R.drawable.dd_5,
		R.drawable.dd_6,
		R.drawable.dd_7,
		R.drawable.dd_8,
		R.drawable.dd_9,
		R.drawable.dummy2
	}
};

// 時計画像AM/PMのリソース
public static final int[][] sClockAmPmBigRes = new int[][]{
	{
		R.drawable.ff_am,
		R.drawable.ff_pm,
	},
	{
		R.drawable.gg_am,
		R.drawable.gg_pm
	},
	{
		R.drawable.ss_am,	
		R.drawable.ss_pm
	},
	{
		R.drawable.dd_am,
		R.drawable.dd_pm,
	}
} ;

/**
 * Parallel to sClockColonRes, one colon image per font in the same order as the big digit rows.
 */
public static final int[] sClockColonBigRes = new int[]{
	R.drawable.ff_colon,
	R.drawable.gg_colon,
	R.drawable.ss_colon,
	R.drawable.dd_colon
};


}
