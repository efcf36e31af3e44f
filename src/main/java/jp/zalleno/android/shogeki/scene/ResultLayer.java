/*
 * Shows the game-over screen with an app-list button and returns to the title on any touch.
 * GameLayer creates it through getScene and then calls displayScore, which shows the final score,
 * records it in the local ranking, and posts it to the ScoreCenter board.
 */
package jp.zalleno.android.shogeki.scene;

import android.view.MotionEvent;

import jp.zalleno.android.shogeki.MainActivity;
import jp.zalleno.android.shogeki.maru.ScoreRanking;
import jp.zalleno.android.shogeki.util.Config;
import jp.zalleno.android.shogeki.util.Util;
import jp.maru.scorecenter.ScoreCenter;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ResultLayer extends CCLayer {

	private static int GAMEOVER_FONT_SIZE = 40;
	private static int RESULT_FONT_SIZE = 35;

	private static final String GAMEOVER_STRING = "GAME OVER";
	private static final String RESULT_FORMAT = "%07d pt";

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new ResultLayer());

		return scene;
	}

	@Override
	public void onEnterTransitionDidFinish() {
		setIsTouchEnabled(true);

		System.gc();
		super.onEnterTransitionDidFinish();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Any touch fades back to the title scene over one second.
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1f, TitleLayer.getScene()));
		return super.ccTouchesBegan(event);
	}

	public ResultLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();

		// The red copy is added first, so it is drawn behind the second label, which is set a
		// little right and up; this gives the title a red shadow.
		CCLabel backLabel = CCLabel.makeLabel(GAMEOVER_STRING, Config.FONT_NAME, GAMEOVER_FONT_SIZE * Util.getScale());
		backLabel.setColor(ccColor3B.ccRED);
		backLabel.setPosition(size.width / 2, size.height / 1.6f);
		addChild(backLabel);

		CCLabel frontLabel = CCLabel.makeLabel(GAMEOVER_STRING, Config.FONT_NAME, GAMEOVER_FONT_SIZE * Util.getScale());
		frontLabel.setPosition(size.width / 1.98f, size.height / 1.58f);
		addChild(frontLabel);

		CCSprite appsSprite = CCSprite.sprite("apps.png");

		CCSprite selectAppsSprite = CCSprite.sprite("apps.png");
		// The selected image is the same picture stretched 6% vertically, so a press shows as a
		// slight bulge.
		selectAppsSprite.setScaleY(1.06f);

		CCMenuItemSprite appsItem = CCMenuItemSprite.item(appsSprite, selectAppsSprite, this, "selShowApps");
		appsItem.setScale(Util.getHdScale());

		CCMenu menu = CCMenu.menu(appsItem);
		menu.setPosition(size.width / 2, size.height / 2.3f);
		addChild(menu);
	}

	public void displayScore(int score) {
		CGSize size = CCDirector.sharedDirector().winSize();
		CCLabel label = CCLabel.makeLabel(String.format(RESULT_FORMAT, score), Config.FONT_NAME, RESULT_FONT_SIZE
				* Util.getScale());
		label.setPosition(size.width / 2, size.height / 4.2f);
		addChild(label);

		// The score goes into the local ranking first and is then posted as a string under the
		// board id "shogeki_mode1".
		ScoreRanking.getInstance().insertRankingData(score);
		ScoreCenter center = ScoreCenter.getInstance();
		center.postScore("shogeki_mode1", String.valueOf(score));
	}

	public void selShowApps(Object sender) {
		// The call is posted to Android's main thread with runOnUiThread, since cocos2d delivers
		// menu callbacks on its rendering thread.
		final MainActivity mainActivity = (MainActivity) CCDirector.sharedDirector().getActivity();
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mainActivity.showMargeApp();
			}
		});
	}
}
