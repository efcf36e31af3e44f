/*
 * Computes a 3:5 portrait area that fits inside the device display and keeps its size in static
 * fields, which every scale and position helper reads. initWindowSize has to run first; before
 * that the size is 0 and every helper returns 0. The Re* scales compare that area with 640x960 or
 * 320x480, using the larger or the smaller ratio.
 */
package jp.zalleno.android.shogeki.util;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import org.cocos2d.types.CGPoint;

public class Windows {

	/** screenサイズ */
	private static int _width = 0;
	private static int _height = 0;

	/** iphone4仕様値 */
	public static final float IPHONE4_WINDOW_SIZE_WIDTH = 640f;
	public static final float IPHONE4_WINDOW_SIZE_HEIGHT = 960f;

	/** 縦横比率 */
	public static final int ASPECT_RATIO_WIDTH = 3;
	public static final int ASPECT_RATIO_HEIGHT = 5;

	/** ウィンドウシステム初期化 */
	public static void initWindowSize(Activity activity,boolean portrait) {
		
		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		// スクリーンの横幅、縦幅の取得
		Display d = wm.getDefaultDisplay();
		int screenW = d.getWidth();
		int screenH = d.getHeight();
		
		// Swapping puts the shorter side in screenW, so the result is portrait even when the
		// display reports landscape.
		if ( screenW > screenH ) {
			screenW = d.getHeight();
			screenH = d.getWidth();
		}
		// screenW / 3 is integer division done before * 5. Example: 720x1280 gives 240 * 5 = 1200,
		// which fits, so the area is 720x1200.
		float setH = ( screenW / ASPECT_RATIO_WIDTH) * ASPECT_RATIO_HEIGHT;
			
		if ( setH <= screenH ) {
			screenH = (int)setH;
		 }
		 else {
			 // When the area would be too tall, width is derived from height instead. Example:
			 // 800x1280 gives 266 * 5 = 1330 > 1280, so width becomes 256 * 3 = 768 and the area
			 // is 768x1280.
			 setH = (screenH / ASPECT_RATIO_HEIGHT) * ASPECT_RATIO_WIDTH;
			 screenW = (int)setH;
		 }
				
		_width = screenW;
		_height = screenH;
	}
	/** リサイズ後の幅取得 */
	public static int getWindowResizeW() {
		return _width;
	}
	/** リサイズ後の高さ取得 */
	public static int getWindowResizeH() {
		return _height;
	}

	/**
	 * 比率を返す
	 * @return 比率
	 */
	public static float getReScale() {
		float x = _width / IPHONE4_WINDOW_SIZE_WIDTH;
		float y = _height / IPHONE4_WINDOW_SIZE_HEIGHT;
		// Larger ratio against 640x960; getReScaleMin takes the smaller one, so content scaled by
		// it fits both axes.
		return Math.max(x, y);
	}

	/**
	 * 比率を返す(短い値)
	 * @return 比率
	 */
	public static float getReScaleMin() {
		float x = _width / IPHONE4_WINDOW_SIZE_WIDTH;
		float y = _height / IPHONE4_WINDOW_SIZE_HEIGHT;
		return Math.min(x, y);
	}

	/**
	 * ベースの座標に対して、比率の座標を返す
	 * @param position
	 * @return
	 */
	static public CGPoint getRePosition(CGPoint position) {
		float pos = getRePosition();
		return CGPoint.make(position.x * pos , position.y * pos);
	}

	/**
	 * ベースの座標に対して、比率の座標を返す(短い)
	 * @param position
	 * @return
	 */
	static public CGPoint getRePositionMin(CGPoint position) {
		float pos = getRePositionMin();
		return CGPoint.make(position.x * pos , position.y * pos);
	}

	/**
	 * 座標用の比率を返す
	 * @return
	 */
	static public float getRePosition() {
		// Base 320x480, so for the same area this is twice getReScale.
		float x = _width / 320f;
		float y = _height / 480f;
		return Math.max(x, y);
	}

	/**
	 * 座標用の比率を返す(短い)
	 * @return
	 */
	static public float getRePositionMin() {
		float x = _width / 320f;
		float y = _height / 480f;
		return Math.min(x, y);
	}

	/**
	 * 選定されたX軸を取得
	 * @param x
	 * @return
	 */
	static public float getRePositionX(float x) {
		// The X and Y helpers scale each axis on its own, so positions stretch with the area's own
		// aspect rather than by a single factor.
		float pos = _width / 320f;
		return x*pos;
	}
	/**
	 * 選定されたY軸を取得
	 * @param y
	 * @return
	 */
	static public float getRePositionY(float y) {
		float pos = _height / 480f;
		return y*pos;
	}
}
