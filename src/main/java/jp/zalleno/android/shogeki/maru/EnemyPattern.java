/*
 * Builds lists of balloon spawn points as fractions of the current window size: each coordinate is
 * the window width or height divided by one of seven ratio constants. getPattern picks one of six
 * fixed layouts by number, and getStartPattern picks one of three layouts from a random result.
 * Every call allocates a fresh list and reads winSize from the director at that moment, so the
 * points follow the screen size at call time. The points carry no balloon kind or order beyond
 * their position in the list.
 */
package jp.zalleno.android.shogeki.maru;

import java.util.ArrayList;

import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class EnemyPattern {

	/**
	 * Larger ratios give smaller coordinates: dividing by 1.1 puts a point near the right or top
	 * edge (about 91%), and dividing by 11.0 puts it near the left or bottom (about 9%). For
	 * example, with a width of 480, RATIO_3 gives x 240, the centre, and RATIO_6 gives about 43.6.
	 */
	private static final float ENEMY_POSITION_RATIO_0 = 1.1f;
	private static final float ENEMY_POSITION_RATIO_1 = 1.3f;
	private static final float ENEMY_POSITION_RATIO_2 = 1.6f;
	private static final float ENEMY_POSITION_RATIO_3 = 2.0f;
	private static final float ENEMY_POSITION_RATIO_4 = 2.8f;
	private static final float ENEMY_POSITION_RATIO_5 = 4.5f;
	private static final float ENEMY_POSITION_RATIO_6 = 11.0f;

	/**
	 * A number outside 0 to 5 matches no case, so the method returns null rather than an empty
	 * list; callers must keep the argument in that range or check the result.
	 */
	public static ArrayList<CGPoint> getPattern(int pattern) {
		ArrayList<CGPoint> position = null;
		switch(pattern) {
		case 0:
			position = getPattern0();
			break;
		case 1:
			position = getPattern1();
			break;
		case 2:
			position = getPattern2();
			break;
		case 3:
			position = getPattern3();
			break;
		case 4:
			position = getPattern4();
			break;
		case 5:
			position = getPattern5();
			break;
		}
		return position;
	}

	public static ArrayList<CGPoint> getStartPattern() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		// Results below 3 take the first layout, results 3 to 5 the second, and every other result
		// the third; each of the three layouts has exactly three points.
		int result = Util.maru4random(0, 11);
		if (result < 3) {
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_2));
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_1));
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_3, displaySize.height / ENEMY_POSITION_RATIO_3));
		} else if (result < 6) {
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_4, displaySize.height / ENEMY_POSITION_RATIO_2));
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_1));
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_2, displaySize.height / ENEMY_POSITION_RATIO_3));
		} else {
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_1, displaySize.height / ENEMY_POSITION_RATIO_0));
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_4, displaySize.height / ENEMY_POSITION_RATIO_1));
			position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_6, displaySize.height / ENEMY_POSITION_RATIO_3));
		}
		return position;
	}

	/**
	 * Three points on a diagonal: upper right (width/1.1, height/1.3), the exact centre, and lower
	 * left (width/11, height/11).
	 */
	private static ArrayList<CGPoint> getPattern0() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_1));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_3, displaySize.height / ENEMY_POSITION_RATIO_3));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_6, displaySize.height / ENEMY_POSITION_RATIO_6));
		return position;
	}

	/**
	 * Five points whose x zigzags right, left, centre, right, left, while y goes from upper
	 * (height/1.3) down through the middle to the bottom (height/11), with one step back up at the
	 * centre point.
	 */
	private static ArrayList<CGPoint> getPattern1() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_1));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_6, displaySize.height / ENEMY_POSITION_RATIO_3));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_3, displaySize.height / ENEMY_POSITION_RATIO_2));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_5));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_6, displaySize.height / ENEMY_POSITION_RATIO_6));
		return position;
	}

	/**
	 * Four points: lower right, centre, upper right, then the top left corner (width/11,
	 * height/1.1).
	 */
	private static ArrayList<CGPoint> getPattern2() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_6));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_3, displaySize.height / ENEMY_POSITION_RATIO_3));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_1));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_6, displaySize.height / ENEMY_POSITION_RATIO_0));
		return position;
	}

	/**
	 * Three points in a column at width/4.5, from near the top through the screen centre to near
	 * the bottom.
	 */
	private static ArrayList<CGPoint> getPattern3() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_0));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_3, displaySize.height / ENEMY_POSITION_RATIO_3));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_6));
		return position;
	}

	/**
	 * Six points, the most of any layout, spread over both halves of the screen; the last one sits
	 * at mid-width just below the middle (height/2.8).
	 */
	private static ArrayList<CGPoint> getPattern4() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_0));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_2, displaySize.height / ENEMY_POSITION_RATIO_1));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_3, displaySize.height / ENEMY_POSITION_RATIO_3));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_2));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_5, displaySize.height / ENEMY_POSITION_RATIO_6));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_2, displaySize.height / ENEMY_POSITION_RATIO_4));
		return position;
	}

	/**
	 * Four points, each lower than the one before: y falls from height/1.3 through height/1.6 and
	 * height/2.8 to height/11, while x moves between the centre right and the left.
	 */
	private static ArrayList<CGPoint> getPattern5() {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		ArrayList<CGPoint> position = new ArrayList<CGPoint>();
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_2, displaySize.height / ENEMY_POSITION_RATIO_1));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_0, displaySize.height / ENEMY_POSITION_RATIO_2));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_1, displaySize.height / ENEMY_POSITION_RATIO_4));
		position.add(CGPoint.make(displaySize.width / ENEMY_POSITION_RATIO_4, displaySize.height / ENEMY_POSITION_RATIO_6));
		return position;
	}
}
