/*
 * Shared constants: a 640x960 design size with a 3:5 aspect, ranking length, a zero-padded
 * seven-digit score format, the font name and a preferences key.
 */
package jp.zalleno.android.shogeki.util;

/**
 * @file Config.java
 */

public class Config {

	public static final float BASE_WIDTH = 640f;
	public static final float BASE_HEIGHT = 960f;

	public static final int ASPECT_RATIO_WIDTH = 3;
	public static final int ASPECT_RATIO_HEIGHT = 5;

	public static final int RANKING_LIMIT = 5;
	public static final String SCORE_FORMAT = "%07d";

	public static final String FONT_NAME = "DroidSans";
	public static final String PREFERENCE = "jp.maru.android.Shogeki.ranking";

}
