/*
 * Converts between the 320x480 and 640x960 design sizes and the current cocos2d window, and builds
 * hit rectangles and random numbers. Each scale is recomputed from CCDirector's winSize on every
 * call.
 */
package jp.zalleno.android.shogeki.util;

import java.util.Random;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * @file Util.java
 * @brief Utility
 */

public class Util {

	/**
	 * 比率を返す
	 * @return 比率
	 */
	public static float getScale() {

		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Uses the larger of the two ratios. Example: 480x800 gives max(1.5, 1.667) = 1.667.
		float x = winSize.width / 320f;
		float y = winSize.height / 480f;
		return Math.max(x, y);
	}
	/**
	 * 比率を返す
	 * @return 比率
	 */
	public static float getHdScale() {

		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Same as getScale but against 640x960, so it is always half of getScale.
		float x = winSize.width / Config.BASE_WIDTH;
		float y = winSize.height / Config.BASE_HEIGHT;
		return Math.max(x, y);
	}

	/**
	 * ベースの座標に対して、比率の座標を返す
	 * @param position
	 * @return
	 */
	static public CGPoint getScaledPosition(CGPoint position) {
		return getScaledPosition(position.x, position.y);
	}

	/**
	 * 比率の座標を返す(float版)
	 * @param x
	 * @param y
	 * @return
	 */
	static public CGPoint getScaledPosition(float x, float y) {
		// Both axes use the same factor, so the aspect of the base layout is kept.
		return CGPoint.ccp(x * Util.getScale(), y * Util.getScale());
	}


	/**
	 * 座標の逆読みを返す(Y座標許す)
	 * @param pos
	 * @return
	 */
	static public CGPoint getOppositePosition(CGPoint pos) {
		CGSize screenSize = CCDirector.sharedDirector().winSize();

		// Mirrors only x across the window width; y is kept.
		return CGPoint.make(screenSize.width - pos.x, pos.y);
	}

	/**
	 * 画面センターを返す
	 * @return
	 */
	static public CGPoint getCenterPoint() {
		CGSize screenSize = CCDirector.sharedDirector().winSize();
		return CGPoint.ccp(screenSize.width / 2, screenSize.height / 2);
	}

	/**
	 * 座標から矩形を返す
	 * @param sprite
	 * @return CGRect
	 */
	public static CGRect getCGRect(CCSprite sprite) {
		// The rectangle has the sprite's scaled size, with the sprite's position at its center.
		// Example: position (100, 200), content 40x20 and scale 2 give origin (60, 180) and size
		// 80x40.
		return CGRect.make(sprite.getPosition().x - (sprite.getContentSize().width * sprite.getScale()) / 2, sprite.getPosition().y - (sprite.getContentSize().height * sprite.getScale()) / 2, sprite.getContentSize().width * sprite.getScale(), sprite.getContentSize().height * sprite.getScale());
	}

	/**
	 * 座標から矩形を返す(敵用)
	 * @param sprite
	 * @param position_y
	 * @return CGRect
	 */
	public static CGRect getCGRectForEnemy(CCSprite sprite, float position_y) {
		// Same rectangle, shifted on y by position_y.
		return CGRect.make(sprite.getPosition().x - (sprite.getContentSize().width * sprite.getScale()) / 2, sprite.getPosition().y + position_y - (sprite.getContentSize().height * sprite.getScale()) / 2, sprite.getContentSize().width * sprite.getScale(), sprite.getContentSize().height * sprite.getScale());
	}

	public static int maru4random(int min, int max){
		Random random = new Random();
		// Returns min up to max - 1; max must exceed min, or nextInt throws
		// IllegalArgumentException. Example: min 1 and max 4 yield 1, 2 or 3.
		return random.nextInt(max - min)+min;
	}
}
