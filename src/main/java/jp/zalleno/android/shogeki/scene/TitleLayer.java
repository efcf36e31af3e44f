/*
 * Builds the title screen: a title image and a font menu that leads to the game, help and ranking
 * scenes, a score-center view or an app list, plus up to four ad icons along the top. Once the
 * entry transition ends, an IconLoader is started on the Android UI thread with keys 0 to 3. Each
 * content it delivers comes back through iconLoaderDidReceiveContent, which wraps it in an
 * IconAdData menu, places it by key and records it in a key-to-menu map. Touching an icon calls
 * back into this layer, which either opens a wall screen or hands the key to the loader.
 */
package jp.zalleno.android.shogeki.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.util.HashMap;

import jp.zalleno.android.shogeki.MainActivity;
import jp.zalleno.android.shogeki.util.Config;
import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;
import jp.maru.android.appnotifier.AppNotifier;
import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconHandler;
import jp.maru.mrd.IconLoader;
import jp.maru.scorecenter.ScoreCenter;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * @file TitleLayer.java
 * @brief タイトル画面
 */

public class TitleLayer extends CCLayer implements IconHandler<Integer> {

	/**
	 * Selector names that cocos2d resolves against this layer's public methods, so each string
	 * must match a method name below exactly.
	 */
	private static final String SEL_ICON_AD_ACTION = "selMenuSceneLayerIconAdClick";
	private static final String SEL_MENU_ACTION = "selMenuAction";
	private static final String SEL_SCORE_CENTER_SHOW = "selScoreCenterShow";

	private static final int FONT_SIZE = 23;
	private static final float MENU_PADDING = 20f;
	private static final String MENU_STRING_GAMESTART = "ゲームスタート";
	private static final String MENU_STRING_HELP = "遊び方";
	private static final String MENU_STRING_RANKING = "ランキング";
	private static final String MENU_STRING_SCORE = "世界ランキング";
	/**
	 * Tags let selMenuAction tell its items apart; the world-ranking and app-list items carry no
	 * such tag and use their own selectors instead.
	 */
	private static final int MENU_TAG_GAMESTART = 0;
	private static final int MENU_TAG_HELP = 1;
	private static final int MENU_TAG_RANKING = 2;

	private static final String MEDIA_CODE = "YOUR_MEDIA_CODE";
	private IconLoader<Integer> _iconLoader;
	/**
	 * Holds the menu currently shown for each icon key, so a newly delivered icon can replace the
	 * old one instead of stacking on top of it.
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer,CCMenu> _iconAdMenuMap = new HashMap<Integer,CCMenu>();

	/**
	 * コンストラクタ
	 */
	public TitleLayer() {

		super();
		CGSize winSize = CCDirector.sharedDirector().winSize();

		// タイトル画像を作成
		CCSprite titleSprite = ImageManager.getCCSprite(ImageManager.IMAGE_TITLE);
		// Centered horizontally, at two thirds of the screen height (height / 1.5).
		titleSprite.setPosition(winSize.width / 2, winSize.height / 1.5f);
		addChild(titleSprite);

		// メニューを追加
		CCMenuItemFont.setFontName(Config.FONT_NAME);
		// Example: a 640x960 window gives getScale 2, so the size is 46.
		CCMenuItemFont.setFontSize((int) (FONT_SIZE * Util.getScale()));

		CCMenuItemFont itemGameStart = CCMenuItemFont.item(MENU_STRING_GAMESTART, this, SEL_MENU_ACTION);
		itemGameStart.setTag(MENU_TAG_GAMESTART);

		CCMenuItemFont itemHelp = CCMenuItemFont.item(MENU_STRING_HELP, this, SEL_MENU_ACTION);
		itemHelp.setTag(MENU_TAG_HELP);

		CCMenuItemFont itemRanking = CCMenuItemFont.item(MENU_STRING_RANKING, this, SEL_MENU_ACTION);
		itemRanking.setTag(MENU_TAG_RANKING);

		CCMenuItemFont itemScore = CCMenuItemFont.item(MENU_STRING_SCORE, this, SEL_SCORE_CENTER_SHOW);
		itemScore.setColor(ccColor3B.ccc3(255, 80, 255));
		
		
		CCMenuItemFont itemApps = CCMenuItemFont.item("他のエグザンプルアプリ", this, "selShowApps");
		

		CCMenu menu = CCMenu.menu(itemGameStart, itemHelp, itemRanking, itemScore, itemApps);
		menu.setPosition(winSize.width / 2, winSize.height / 3);
		// Stacks the items around the menu's position at one third of the height, with a gap that
		// grows with the same scale.
		menu.alignItemsVertically(MENU_PADDING * Util.getScale());
		addChild(menu);

	}

	/**
	 * 現在のSceneを返す
	 * @return Scene
	 */
	public static CCScene getScene() {

		// Each call makes a fresh scene holding a new layer, so its menu and icon map start empty.
		CCScene scene = CCScene.node();
		scene.addChild(new TitleLayer());
		return scene;
	}

	/**
	 * アイコン枠表示
	 */
	@Override
	public void onEnterTransitionDidFinish() {
		// Posting to runOnUiThread moves the loader setup and the notifier onto the Android main
		// thread rather than the thread that calls this method; the application context is
		// captured first for the loader.
		final Context _context = CCDirector.sharedDirector().getActivity().getApplicationContext();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// A new loader replaces any earlier one each time the transition finishes; the
				// four keys registered here match the four positions createIconAdPosition handles.
				_iconLoader = new IconLoader<Integer>(MEDIA_CODE, _context);
				_iconLoader.putIconHandler(0, TitleLayer.this);
				_iconLoader.putIconHandler(1, TitleLayer.this);
				_iconLoader.putIconHandler(2, TitleLayer.this);
				_iconLoader.putIconHandler(3, TitleLayer.this);
				_iconLoader.startLoading();
			}
		});
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				AppNotifier.show(CCDirector.sharedDirector().getActivity());
			}
		});
		
		super.onEnterTransitionDidFinish();
	}

	/** アイコンローダー停止 */
	public void stopIconLoading(){
		// The loader stays null until the UI-thread runnable in onEnterTransitionDidFinish has
		// run, so stopping or starting does nothing before that.
		if(_iconLoader!=null) {_iconLoader.stopLoading();}
	}

	/** アイコンローダースタート */
	public void startIconLoading(){
		if(_iconLoader!=null) {_iconLoader.startLoading();}
	}

	/**
	 * スコアセンター画面起動 
	 */
	public void selScoreCenterShow(Object sender) {
		ScoreCenter scoreCenter = ScoreCenter.getInstance();
		scoreCenter.show();
	}

	/**
	 * アプリリスト表示
	 */
	public void selShowApps(Object sender) {
		final MainActivity mainActivity = (MainActivity)CCDirector.sharedDirector().getActivity();
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				mainActivity.showMargeApp();
			}
		});   
	}


	/**
	 * メニュー選択時の画面遷移
	 */
	public void selMenuAction(Object sender) {

		// sender is the menu item that was touched; its tag picks the next scene.
		CCMenuItem menuItem = (CCMenuItem) sender;
		CCScene nextScene = null;
		// Loading is stopped before the switch, so it stops even when the tag matches no case.
		stopIconLoading();
		switch (menuItem.getTag()) {
		case MENU_TAG_GAMESTART:
			nextScene = GameLayer.getScene();
			break;

		case MENU_TAG_HELP:
			nextScene = HelpLayer.getScene();
			break;

		case MENU_TAG_RANKING:
			nextScene = RankingLayer.getScene();
			break;
		}

		// Sceneが取得できたなら、フェードしながら表示
		if (nextScene != null) {
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, nextScene));
		}
	}

	/**
	 * 広告遷移ボタン押下時
	 */
	public void selMenuSceneLayerIconAdClick(Object o){
		// o is the CCMenuItemSprite built in IconAdData.getMenu, whose user data holds the icon's
		// title and whose tag holds its loader key.
		CCNode node = (CCNode)o;
		String userData = (String) node.getUserData();
		Activity activity = CCDirector.sharedDirector().getActivity();
		// Two fixed titles are handled here: one opens gfAppController and the other starts the
		// AMoAd wall activity; both return without passing the touch to the loader.
		if( userData.equals("おすすめゲーム"))
		{
			MainActivity.gfAppController.show(activity);
			return;					
		}
		else if( userData.equals("おすすめアプリ"))
		{
			// インテントのインスタンス生成
			Intent intent = new Intent(activity, AMoAdSdkWallActivity.class);
			// AMoAdのウォール画面を表示
			activity.startActivity(intent);     
			return;
		}

		// Every other title has its key passed to the loader's processTouch.
		_iconLoader.processTouch(node.getTag());
	}

	/**
	 * アイコン広告用座標取得
	 * @param keyNo
	 * @return
	 */
	private CGPoint createIconAdPosition(int keyNo){

		CGSize winSize = CCDirector.sharedDirector().winSize();
		// offsetW is one eighth of the width, so keys 0 to 3 land at 1/8, 3/8, 5/8 and 7/8, the
		// centers of four equal columns. Example: width 640 gives offsetW 80 and x = 80, 240, 400,
		// 560.
		float offsetW = (winSize.width / 4) / 2 ;
		// Near the top: a height of 960 gives y of about 849.6.
		float setY = winSize.height / 1.13f;
		CGPoint setP = null;

		switch (keyNo) {
		case 0: 
			setP = CGPoint.make(offsetW, setY); 
			break;
		case 1: 
			setP = CGPoint.make(offsetW * 3, setY); 
			break;
		case 2: 
			setP = CGPoint.make(offsetW * 5, setY); 
			break;
		case 3: 
			setP = CGPoint.make(offsetW * 7, setY); 
			break;
		// Any key other than 0 to 3 leaves setP null.
		default:
			break;
		}

		return setP;
	}

	/**
	 * 広告取得時処理
	 */
	@Override
	public void iconLoaderDidReceiveContent(IconLoader<Integer> loader, Integer key, IconContent content) {
		// If this key already has a menu on screen, it is removed with cleanup before the new one
		// is added, keeping one menu per key.
		if(_iconAdMenuMap.get(key)!=null) {
			this.removeChild(_iconAdMenuMap.get(key), true);
			_iconAdMenuMap.remove(key);
		}
		IconAdData data = new IconAdData(content, key, createIconAdPosition(key));
		CCMenu menu = data.getMenu(SEL_ICON_AD_ACTION);
		this.addChild(menu);
		_iconAdMenuMap.put(key, menu);
	}

	@Override
	public void iconLoaderDidFailToLoad(IconLoader<Integer> iconLoader, Integer iconKey) {
	}

	@Override
	public void iconLoaderClearContent(IconLoader<Integer> iconLoader, Integer iconKey) {
	}

	/** アイコン広告データ */
	private class IconAdData{

		/**
		 * Title font size is not multiplied by Util.getScale; the title item is scaled afterwards
		 * instead.
		 */
		private static final int TITLE_SIZE = 21;

		private int id;
		private String title;
		private CCSprite normalSprite;
		private CCSprite selectedSprite;
		private CGPoint position;

		/**
		 * Both sprites are built from the same icon bitmap; the selected one is drawn at opacity
		 * 127 of 255, so a pressed icon looks about half transparent.
		 */
		private IconAdData(IconContent content, int id, CGPoint position) {
			this.id = id;
			this.title = content.getTitle();
			this.normalSprite = CCSprite.sprite(content.getIcon(), null);
			this.selectedSprite = CCSprite.sprite(content.getIcon(), null);
			this.position = position;

			this.selectedSprite.setOpacity(127);
		}

		/**
		 * ボタン作成
		 * @return
		 */
		private CCMenu getMenu(String targetMethod) {
			// 広告ボタン配置
			CCMenuItemSprite iconItem = CCMenuItemSprite.item(normalSprite, selectedSprite,TitleLayer.this,targetMethod);
			// The key as tag and the title as user data are what selMenuSceneLayerIconAdClick
			// reads back.
			iconItem.setTag(this.id);
			iconItem.setUserData(this.title);
			iconItem.setScale(Util.getScale()*0.5f);

			// タイトル追加
			CCMenuItemFont.setFontName(Config.FONT_NAME);
			// This overwrites the static font size for later CCMenuItemFont items, which is why
			// the TitleLayer constructor sets the size itself.
			CCMenuItemFont.setFontSize(TITLE_SIZE);

			CCMenuItemFont itemTitle = CCMenuItemFont.item(this.title );
			itemTitle.setDisabledColor(ccColor3B.ccWHITE);
			// Disabled so the label ignores touches; the disabled color keeps it white.
			itemTitle.setIsEnabled(false);
			itemTitle.setScale(Util.getScale()*0.5f);

			CCMenu menu = CCMenu.menu(iconItem, itemTitle);
			menu.setPosition(this.position);
			// The gap between icon and title is the title's height divided by 2.5.
			menu.alignItemsVertically(itemTitle.getContentSize().height / 2.5f);
			return menu;
		}
	}
}
