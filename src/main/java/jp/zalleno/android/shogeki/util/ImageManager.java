/*
 * Creates sprites and sprite frames for the game's images. loadSheet adds the frames from two
 * plist sheets to the shared CCSpriteFrameCache, which getCCSpriteFrame later reads by frame name,
 * so loadSheet has to run before frames are looked up. Names holding %d are patterns, not file
 * names.
 */
package jp.zalleno.android.shogeki.util;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

/**
 * @file ImageManager.java
 * @brief イメージ管理クラス
 */

public class ImageManager {

	// 各画像の名前
	public static final String IMAGE_BACKGROUND = "background_%d.png";		// e.g.)background_1.png
	public static final String IMAGE_BALLOON = "balloon_break_%d.png";		// e.g.)balloon_break_1.png
	public static final String IMAGE_CLOUD = "cloud.png";
	public static final String IMAGE_COMBO_SUFFIX = "combo_suffix.png";
	public static final String IMAGE_ENEMY = "enemy_%d_%d.png";				// e.g.)enemy_1_1.png
	public static final String IMAGE_ENEMY_COMMON = "enemy_%d.png";			// e.g.)enemy_1.png
	public static final String IMAGE_HELP = "help.png";
	public static final String IMAGE_NUMBER_L = "number_large.png";
	public static final String IMAGE_NUMBER_S = "number_small.png";
	public static final String IMAGE_PLAYER = "player_%d.png";				// e.g.)player_1.png
	public static final String IMAGE_SCORE_LIST = "score_list.png";
	public static final String IMAGE_TITLE = "title.png";
	public static final String SHEET_ITEM = "item_sheet.png";

	// image sheet用plist名
	private static final String PLIST_BACK = "back_sheet.plist";
	private static final String PLIST_ITEM = "item_sheet.plist";


	/**
	 * シート作成
	 */
	public static void loadSheet() {
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(PLIST_BACK);
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(PLIST_ITEM);
	}

	/**
	 * スプライト作成
	 * @param filePath
	 * @return
	 */
	public static CCSprite getCCSprite(String filePath){
		// Loads a standalone image file and scales it by getHdScale, which uses the 640x960 base;
		// a 480x800 window gives max(0.75, 0.833) = 0.833.
		CCSprite s = new CCSprite(filePath,true);
		s.setScale(Util.getHdScale());
		return s;
	}

	/**
	 * イメージシートからフレーム取得
	 * @param fileName フレーム名
	 * @return
	 */
	public static CCSpriteFrame getCCSpriteFrame(String fileName){
		// Returns whatever the cache holds under this name; the lookup depends on loadSheet having
		// added the sheet.
		return CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(fileName);
	}
}
