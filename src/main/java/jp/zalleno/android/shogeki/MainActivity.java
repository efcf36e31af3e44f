/*
 * Sets up and drives the cocos2d game from the Android lifecycle. onCreate computes the screen box
 * with Windows, attaches the director to a new GL view sized to that box, loads the sprite sheet
 * and the score ranking, then starts the title scene. onPause and onResume pause and resume the
 * director, and stop or start the title's icon loading while the title layer is showing. onDestroy
 * ends the director.
 */
package jp.zalleno.android.shogeki;

import android.app.Activity;
import android.os.Bundle;

import appwall.GfAppController;

import jp.zalleno.android.shogeki.maru.ScoreRanking;
import jp.zalleno.android.shogeki.scene.TitleLayer;
import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Windows;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * @file MainActivity.java
 * @brief 起動画面. Sets up the engine in the 3:5 box and runs the title scene.
 */
public class MainActivity extends Activity {

	/** アプリウォール */
	public static GfAppController gfAppController = new GfAppController();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Has to come first: the screen size given to the director below is read from what this
		// call computes.
		Windows.initWindowSize(this, true);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		CCDirector.sharedDirector().attachInView(view);
		CCDirector.sharedDirector().setScreenSize(Windows.getWindowResizeW(), Windows.getWindowResizeH());

		ImageManager.loadSheet();
		// Creates the shared ranking with this context; other code reads it through the
		// no-argument getInstance.
		ScoreRanking.getInstance(this);

		// Runs last, so the first scene starts with the sheet loaded and the ranking in place.
		CCDirector.sharedDirector().runWithScene(TitleLayer.getScene());
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
		// Null unless the title is the layer on screen, so pausing during another scene leaves
		// icon loading alone.
		TitleLayer title = getTitleLayer();
		if (title != null) {
			title.stopIconLoading();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		TitleLayer title = getTitleLayer();
		if (title != null) {
			title.startIconLoading();
		}
	}

	@Override
	protected void onDestroy() {
		// Ends the director before the activity itself is torn down.
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}

	/**
	 * 他のアプリ一覧表示
	 */
	public void showMargeApp() {
		gfAppController.show(this);
	}

	/** タイトル表示中ならそのレイヤー */
	private TitleLayer getTitleLayer() {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null && scene.getChildren().get(0) instanceof TitleLayer) {
			return (TitleLayer) scene.getChildren().get(0);
		}
		return null;
	}
}
