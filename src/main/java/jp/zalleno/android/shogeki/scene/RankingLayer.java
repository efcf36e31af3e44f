/*
 * Builds the ranking screen: a background, a player sprite near the lower left, the stored score
 * ranking as rows of labels, and one back item that fades to the title scene. The rows are read
 * from ScoreRanking when the layer is built, because detailLayer is a field initializer and runs
 * before the constructor body.
 */
package jp.zalleno.android.shogeki.scene;

import java.util.Map;

import jp.zalleno.android.shogeki.maru.Background;
import jp.zalleno.android.shogeki.maru.Player;
import jp.zalleno.android.shogeki.maru.ScoreRanking;
import jp.zalleno.android.shogeki.util.Config;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class RankingLayer extends CCLayer {

	/**
	 * Menu callbacks are looked up by this method name, so it must match selMenuAction.
	 */
	private static final String SEL_MENU_ACTION = "selMenuAction";

	private static final String MENU_STRING_BACK = "戻る";
	private static final int MENU_FONT_SIZE = 22;
	private static final int MENU_PADDING = 23;
	private static final int MENU_BACK_TAG = 0;

	private ScoreRankingDetailLayer detailLayer = new ScoreRankingDetailLayer();

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new RankingLayer());

		return scene;
	}

	public RankingLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();

		Background background = new Background();
		addChild(background.getLayer());

		// Built with no listener, and only its sprite is added, as a static figure.
		Player player = new Player(null);
		player.getSprite().setPosition(size.width / 8, size.height / 8);
		addChild(player.getSprite());

		addChild(detailLayer);

		// Font name and size are static settings on CCMenuItemFont, so they must be set before the
		// item is created.
		CCMenuItemFont.setFontName(Config.FONT_NAME);
		CCMenuItemFont.setFontSize((int) (MENU_FONT_SIZE * Util.getScale()));

		CCMenuItemFont backItem = CCMenuItemFont.item(MENU_STRING_BACK, this, SEL_MENU_ACTION);
		backItem.setTag(MENU_BACK_TAG);

		CCMenu menu = CCMenu.menu(backItem);
		menu.alignItemsVertically(MENU_PADDING * Util.getScale());
		menu.setPosition(size.width / 1.4f, size.height / 3.5f);
		addChild(menu);

	}

	public void selMenuAction(Object sender) {
		CCNode node = (CCNode) sender;
		// Items are told apart by tag; only the back item exists.
		switch (node.getTag()) {
		case MENU_BACK_TAG:
			CCScene scene = TitleLayer.getScene();
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1f, scene));
			break;
		}
	}

	private class RankingDetailLayer extends CCLayer {

		private static final int DEFAULT_Y = 440;
		private static final int FONT_SIZE = 30;
		private static final int PADDING = 45;

		private RankingDetailLayer(String formatString, Map<String, ?> rankingData) {
			// With no ranking data the layer stays empty.
			if (rankingData == null) {
				return;
			}

			CGSize size = CCDirector.sharedDirector().winSize();
			// Ranks are looked up by their decimal string keys, "1" up to Config.RANKING_LIMIT.
			for (int i = 1; i <= Config.RANKING_LIMIT; i++) {
				CCLabel label = CCLabel.makeLabel(String.format(formatString, i, rankingData.get(Integer.valueOf(i)
						.toString())), Config.FONT_NAME, FONT_SIZE * Util.getScale());
				// Rows go down from DEFAULT_Y in steps of PADDING, both scaled; at scale 1, ranks
				// 1, 2 and 3 sit at y 440, 395 and 350.
				label.setPosition(size.width / 2, DEFAULT_Y * Util.getScale() - ((i - 1) * (PADDING * Util.getScale())));
				addChild(label);
			}
		}
	}

	private class ScoreRankingDetailLayer extends RankingDetailLayer {

		/**
		 * Pads the score to seven digits, so rank 1 with 1234 reads "1. 0001234 pt".
		 */
		private static final String RANKING_FORMAT = "%d. %07d pt";

		public ScoreRankingDetailLayer() {
			super(RANKING_FORMAT, ScoreRanking.getInstance().getRankingData());
		}
	}
}
