/*
 * Drives MainActivity under Robolectric the way a player would. Each test builds the activity
 * afresh and finds menu items and sprites by walking the director's running nodes. It sends
 * touches to the GL view and moves time forward on the main looper so the game's frames run.
 * Results are read from the node tree (layers, sprite frames, label strings) and from the log
 * lines that the ad and score services write. GameLayer's children are reached by index, so the
 * checks depend on that child order.
 */
package jp.zalleno.android.shogeki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.maru.mrd.IconContent;
import jp.zalleno.android.shogeki.maru.Enemy;
import jp.zalleno.android.shogeki.maru.ScoreRanking;
import jp.zalleno.android.shogeki.scene.GameLayer;
import jp.zalleno.android.shogeki.scene.HelpLayer;
import jp.zalleno.android.shogeki.scene.RankingLayer;
import jp.zalleno.android.shogeki.scene.ResultLayer;
import jp.zalleno.android.shogeki.scene.TitleLayer;
import jp.zalleno.android.shogeki.util.ImageManager;

import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job as a player reaches it from MainActivity: taps and drags on the game's view, frames played forward. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Score per balloon kind, indexed by the digit in the sprite frame name enemy_<kind>_0.png.
	 */
	private static final int[] POINTS = { 10, 30, 50, 100 };

	private ActivityController<MainActivity> controller;
	private View view;

	/**
	 * Runs before each test; the ranking singleton is cleared first so it is created again, with
	 * this activity, inside setup.
	 */
	@Before
	public void start() throws Exception {
		// as in a new process, the ranking is made anew from this activity
		Field ranking = ScoreRanking.class.getDeclaredField("instance");
		ranking.setAccessible(true);
		ranking.set(null, null);
		// setup takes the activity through create, start and resume, so the title scene is already
		// running.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The only child of the content frame is the GL view set in onCreate; every touch goes to
		// it.
		view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Lets the first frames run so the title's nodes exist before any lookup.
		idle(0.1f);
	}

	@Test
	public void startShowsTheTitleMenu() {
		// Menu labels are gathered in running-node order, so the expected list also fixes their
		// order.
		assertTrue(layer() instanceof TitleLayer);
		List<String> items = new ArrayList<String>();
		for (CCNode node : CCDirector.sharedDirector().runningNodes()) {
			if (node instanceof CCMenuItemFont) {
				items.add(((CCLabel) node.getChildren().get(0)).getString());
			}
		}
		assertEquals(List.of("ゲームスタート", "遊び方", "ランキング", "世界ランキング", "他のエグザンプルアプリ"), items);
		// The icon loader is started with handlers for slots 0 to 3.
		assertTrue(logs("IconLoader").contains("loading true for [0, 1, 2, 3]"));
		// Exactly one notice log is expected, showing that starting once shows the notice once.
		assertEquals(List.of("show MainActivity"), logs("AppNotifier"));
	}

	@Test
	public void gameStartFadesToTheRunningGame() {
		startGame();
		assertTrue(layer() instanceof GameLayer);
		// At least two tiles in the background and at least three intact balloons once play
		// begins.
		assertTrue(2 <= game(1).getChildren().size() && 3 <= balloons().size());
		CCSpriteFrame frame = player().displayedFrame();
		idle(0.05f);
		// A player frame that changes within 0.05 s shows that its animation is running.
		assertNotEquals(frame, player().displayedFrame());
	}

	@Test
	public void playMovesJumpsScoresAndEndsOnAMiss() {
		startGame();
		CCSprite balloon = lowestBalloon();
		int points = points(balloon);
		float x = world(player()).x;
		drag(-20);
		// A drag moves the player by exactly its distance, and facing follows the last direction
		// (flipped for left).
		assertEquals(x - 20, world(player()).x, 0.01f);
		assertTrue(player().getFlipX());
		drag(8);
		assertFalse(player().getFlipX());
		// away from the balloon, up to the edge less half the player's width
		drag(world(balloon).x < x ? 1000 : -1000);
		x = world(player()).x;
		float edge = Math.min(x, CCDirector.sharedDirector().winSize().width - x);
		// The clamp leaves the player between 40 and 45 points from the nearer screen edge.
		assertTrue(40 <= edge && edge < 45);
		float ground = world(player()).y;
		// Releasing the touch makes the jump; half a second later the player is more than 100
		// above where it stood.
		touch(MotionEvent.ACTION_UP, 0);
		idle(0.5f);
		assertTrue(ground + 100 < world(player()).y);

		assertTrue(chase(balloon));
		// The first hit shows its points as a seven-digit total, e.g. a 30-point balloon gives
		// "0000030".
		assertEquals(String.format("%07d", points), ((CCLabelAtlas) game(4).getChildren().get(0)).getString());
		assertEquals(1, sprites("balloon_break_%d.png").size());
		float y = balloon.getPosition().y;
		idle(0.4f);
		// The broken balloon falls after the hit.
		assertTrue(balloon.getPosition().y < y);

		// With no more input the player misses and the game ends on the result screen.
		untilResult();
	}

	@Test
	public void chainedHitsMultiplyByTheComboUntilItResets() {
		startGame();
		assertTrue(chase(lowestBalloon()));
		CCSprite second = lowestBalloon();
		int points = points(second);
		assertTrue(chase(second));
		List<CCNode> scores = game(4).getChildren();
		// The second hit in a chain is scored times the combo count of 2, so a 50-point balloon
		// shows "100" on the newest score label.
		assertEquals(String.valueOf(2 * points), ((CCLabelAtlas) scores.get(scores.size() - 1)).getString());
		CCLabelAtlas combo = (CCLabelAtlas) game(5).getChildren().get(0);
		assertEquals("2", combo.getString());
		assertTrue(combo.getVisible());
		// Waits at most 100 × 0.05 s = 5 s for the combo counter to hide, and then it must read
		// "0".
		for (int i = 0; i < 100 && combo.getVisible(); i++) {
			idle(0.05f);
		}
		assertEquals("0", combo.getString());
	}

	@Test
	public void climbingAScreenScoresItsHeightAndAddsAStage() {
		startGame();
		int balloons = game(2).getChildren().size();
		int tiles = game(1).getChildren().size();
		// Moving the balloon layer down by 470, one screen of the default 282×470 box, acts as a
		// climb of one screen.
		game(2).setPosition(0, -470);
		idle(0.02f);
		// The climb adds its height to the score: 470 becomes "0000470".
		assertEquals("0000470", ((CCLabelAtlas) game(4).getChildren().get(0)).getString());
		assertTrue(balloons < game(2).getChildren().size());
		assertEquals(tiles + 1, game(1).getChildren().size());
		// The background follows the balloon layer's height and gains one tile for the new stage.
		assertEquals(-470, game(1).getPosition().y, 0);

		// far enough up that every pool comes round: a balloon placed again still moves
		game(2).setPosition(0, -470 * 60);
		// 470 × 60 = 28200, so the balloon layer jumps sixty screens.
		idle(1.5f);
		List<String> at = new ArrayList<String>();
		for (CCSprite balloon : balloons()) {
			at.add(balloon.getPosition().x + "," + balloon.getPosition().y);
		}
		idle(0.5f);
		for (int i = 0; i < at.size(); i++) {
			// Every intact balloon has moved in half a second, including those placed again by the
			// pools.
			assertNotEquals(at.get(i), balloons().get(i).getPosition().x + "," + balloons().get(i).getPosition().y);
		}
	}

	@Test
	public void balloonsScoreByKind() {
		for (int kind = 0; kind < 4; kind++) {
			// Each kind's points are checked directly, without a running game.
			assertEquals(POINTS[kind], new Enemy(kind, null).getPoint());
		}
	}

	@Test
	public void gameOverShowsRecordsAndPostsTheScore() {
		// Seeds ranks 1 to 5 with scores 5, 4, 3, 2 and 1 in the ranking's preferences.
		SharedPreferences.Editor low = controller.get().getSharedPreferences("jp.maru.android.Shogeki.ranking", 0).edit();
		for (int i = 1; i <= 5; i++) {
			low.putInt(String.valueOf(i), 6 - i);
		}
		low.commit();
		startGame();
		// One hit scores at least 10, so the final total beats every seeded score.
		assertTrue(chase(lowestBalloon()));
		untilResult();
		idle(1.1f);
		assertTrue(labels().contains("GAME OVER"));
		// The score is the third label not inside a font menu item, so this depends on the result
		// screen's label order.
		String score = labels().get(2);
		assertTrue(score, score.matches("\\d{7} pt"));
		int total = Integer.parseInt(score.substring(0, 7));
		assertEquals(total, ScoreRanking.getInstance().getRankingData().get("1"));
		// The old first score of 5 moves down to rank 2 under the new total.
		assertEquals(5, ScoreRanking.getInstance().getRankingData().get("2"));
		// The total is posted to the world ranking under this id.
		assertTrue(logs("ScoreCenter").contains("postScore shogeki_mode1 " + total));

		tap(find(CCMenuItemSprite.class));
		assertEquals(List.of("show MainActivity"), logs("GfAppController"));
		assertTrue(layer() instanceof ResultLayer);
		// A touch anywhere on the result screen returns to the title after its 1.1 s transition.
		touch(MotionEvent.ACTION_DOWN, 0);
		idle(1.1f);
		assertTrue(layer() instanceof TitleLayer);
	}

	@Test
	public void helpShowsTheScoreListThenReturns() {
		tapItem("遊び方");
		assertTrue(layer() instanceof HelpLayer);
		touch(MotionEvent.ACTION_DOWN, 0);
		// The first touch moves to the next help page, leaving two children on the layer; the
		// second touch leaves help.
		assertEquals(2, layer().getChildren().size());
		touch(MotionEvent.ACTION_DOWN, 0);
		idle(1.1f);
		assertTrue(layer() instanceof TitleLayer);
	}

	@Test
	public void rankingShowsTheTopFiveAndGoesBack() {
		tapItem("ランキング");
		assertTrue(layer() instanceof RankingLayer);
		// With no saved scores, the local ranking lists these five defaults, highest first.
		assertEquals(List.of("1. 0005000 pt", "2. 0004000 pt", "3. 0003000 pt", "4. 0002000 pt", "5. 0001000 pt"), labels());
		tapItem("戻る");
		assertTrue(layer() instanceof TitleLayer);
	}

	@Test
	public void worldRankingShowsScoreCenter() {
		tapItem("世界ランキング");
		// The world ranking screen is shown through the score service.
		assertTrue(logs("ScoreCenter").get(0).startsWith("show"));
	}

	@Test
	public void otherAppsShowsTheAppWall() {
		tapItem("他のエグザンプルアプリ");
		assertEquals(List.of("show MainActivity"), logs("GfAppController"));
	}

	@Test
	public void iconAdsShowAtTheirSlotAndOpenOnTap() {
		TitleLayer title = (TitleLayer) layer();
		Bitmap icon = Bitmap.createBitmap(57, 57, Bitmap.Config.ARGB_8888);
		// Two contents for the same slot: the newer replaces the older, so the title gains one
		// child (3 in all), not two.
		title.iconLoaderDidReceiveContent(null, 2, new IconContent("old", icon));
		title.iconLoaderDidReceiveContent(null, 2, new IconContent("new", icon));
		CCMenuItemSprite item = find(CCMenuItemSprite.class);
		assertEquals(3, title.getChildren().size());
		assertEquals("new", item.getUserData());
		float width = CCDirector.sharedDirector().winSize().width;
		// Slot 2 sits at five eighths of the width, e.g. 176.25 on a 282-wide screen.
		assertEquals(width / 8 * 5, item.getParent().getPosition().x, 0.01f);
		tap(item);
		// Tapping an icon hands its slot number to the loader.
		assertTrue(logs("IconLoader").contains("processTouch 2"));

		// A slot 0 ad with this title opens the app wall instead of the loader's link.
		title.iconLoaderDidReceiveContent(null, 0, new IconContent("おすすめゲーム", icon));
		tap(find(CCMenuItemSprite.class));
		assertEquals(List.of("show MainActivity"), logs("GfAppController"));
		title.iconLoaderDidReceiveContent(null, 1, new IconContent("おすすめアプリ", icon));
		// After slots 2 and 0 the title has four children, so slot 1's item is the fifth, at index
		// 4; with this title it starts the wall activity.
		tap(title.getChildren().get(4).getChildren().get(0));
		assertEquals(AMoAdSdkWallActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pauseAndResumeStopAndStartTheEngineAndIconLoading() {
		controller.pause();
		assertEquals("loading false", last(logs("IconLoader")));
		controller.resume();
		assertTrue(last(logs("IconLoader")).startsWith("loading true"));

		startGame();
		CCSprite balloon = lowestBalloon();
		String at = balloon.getPosition().x + "," + balloon.getPosition().y;
		controller.pause();
		// While paused, a full second passes with the balloon not moving at all.
		idle(1);
		assertEquals(at, balloon.getPosition().x + "," + balloon.getPosition().y);
		controller.resume();
		idle(0.1f);
		assertNotEquals(at, balloon.getPosition().x + "," + balloon.getPosition().y);
	}

	private void startGame() {
		tapItem("ゲームスタート");
		// Gives the fade into the game time to finish.
		idle(0.05f);
	}

	/** Follows the balloon with drags until it is hit; the first release makes the jump. */
	private boolean chase(CCSprite balloon) {
		CCSpriteFrame alive = balloon.displayedFrame();
		for (int i = 0; i < 300 && balloon.displayedFrame() == alive; i++) {
			drag(world(balloon).x - world(player()).x);
			touch(MotionEvent.ACTION_UP, 0);
			idle(0.016f);
		}
		return balloon.displayedFrame() != alive;
	}

	private void untilResult() {
		// Waits at most 600 × 0.05 s = 30 s for the result screen.
		for (int i = 0; i < 600 && !(layer() instanceof ResultLayer); i++) {
			idle(0.05f);
		}
		assertTrue(layer() instanceof ResultLayer);
	}

	/** Touch down at the player and move by dx in steps of 4 or less, without letting go. */
	private void drag(float dx) {
		float x = world(player()).x;
		touch(MotionEvent.ACTION_DOWN, x);
		// The step is clamped to ±4: a drag of −10 moves −4, −4, then −2, and ends once within
		// 0.01 of the target.
		for (float to = x + dx; Math.abs(to - x) > 0.01f;) {
			x += Math.max(-4, Math.min(4, to - x));
			touch(MotionEvent.ACTION_MOVE, x);
		}
	}

	private void touch(int action, float x) {
		// Touches at a height of 5, near the bottom of the scene.
		touch(action, x, 5);
	}

	/** A touch at (x, y) in scene space (y up). */
	private void touch(int action, float x, float y) {
		// The view's y grows downward, so the scene's y is flipped against the window height.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, CCDirector.sharedDirector().winSize().height - y, 0));
	}

	/**
	 * Down and up at the node's scene point; the 1.1 s idle lets any scene transition finish.
	 */
	private void tap(CCNode node) {
		CGPoint point = world(node);
		touch(MotionEvent.ACTION_DOWN, point.x, point.y);
		touch(MotionEvent.ACTION_UP, point.x, point.y);
		idle(1.1f);
	}

	private void tapItem(String text) {
		for (CCNode node : CCDirector.sharedDirector().runningNodes()) {
			if (node instanceof CCLabel && ((CCLabel) node).getString().equals(text)) {
				// The label lies inside its menu item, so the tap goes to the label's parent.
				tap(node.getParent());
				return;
			}
		}
		fail("no item " + text);
	}

	/**
	 * Adds the positions of the node and all its parents; scale and anchor points are not taken
	 * into account.
	 */
	private static CGPoint world(CCNode node) {
		CGPoint point = CGPoint.getZero();
		for (; node != null; node = node.getParent()) {
			point = CGPoint.ccpAdd(point, node.getPosition());
		}
		return point;
	}

	private static void idle(float seconds) {
		// Advancing the main looper's clock is what runs the engine's frames, so time in the game
		// moves only here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** GameLayer's children: sheet, background, balloons, player, score, combo. */
	private static CCNode game(int child) {
		return layer().getChildren().get(child);
	}

	private static CCSprite player() {
		// The player sprite is the first child of GameLayer's player node.
		return (CCSprite) game(3).getChildren().get(0);
	}

	/**
	 * A balloon matches when its displayed frame is the exact frame the sheet holds for the
	 * pattern with one of the four kinds.
	 */
	private static List<CCSprite> sprites(String pattern) {
		List<CCSprite> sprites = new ArrayList<CCSprite>();
		for (CCNode node : game(2).getChildren()) {
			for (int kind = 0; kind < 4; kind++) {
				if (((CCSprite) node).displayedFrame() == ImageManager.getCCSpriteFrame(String.format(pattern, kind))) {
					sprites.add((CCSprite) node);
				}
			}
		}
		return sprites;
	}

	private static List<CCSprite> balloons() {
		// The first frame of each kind marks a balloon that is still whole.
		return sprites("enemy_%d_0.png");
	}

	/**
	 * The balloon with the smallest y, or null if no whole balloon remains.
	 */
	private static CCSprite lowestBalloon() {
		CCSprite lowest = null;
		for (CCSprite balloon : balloons()) {
			if (lowest == null || balloon.getPosition().y < lowest.getPosition().y) {
				lowest = balloon;
			}
		}
		return lowest;
	}

	private static int points(CCSprite balloon) {
		for (int kind = 0; kind < 4; kind++) {
			if (balloon.displayedFrame() == ImageManager.getCCSpriteFrame(String.format("enemy_%d_0.png", kind))) {
				return POINTS[kind];
			}
		}
		// Reached when the sprite shows no kind's first frame, e.g. a balloon that has already
		// broken.
		throw new AssertionError("not a balloon");
	}

	private static <T> T find(Class<T> type) {
		List<CCNode> nodes = CCDirector.sharedDirector().runningNodes();
		// Searches from the end, so the last matching node in walk order is returned.
		for (int i = nodes.size() - 1; 0 <= i; i--) {
			if (type.isInstance(nodes.get(i))) {
				return type.cast(nodes.get(i));
			}
		}
		throw new AssertionError("no " + type);
	}

	private static List<String> labels() {
		List<String> labels = new ArrayList<String>();
		for (CCNode node : CCDirector.sharedDirector().runningNodes()) {
			// Leaves out the labels inside font menu items, keeping only the screen's text.
			if (node instanceof CCLabel && !(node.getParent() instanceof CCMenuItemFont)) {
				labels.add(((CCLabel) node).getString());
			}
		}
		return labels;
	}

	private static List<String> logs(String tag) {
		List<String> logs = new ArrayList<String>();
		// Messages in the order they were logged under the tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			logs.add(item.msg);
		}
		return logs;
	}

	private static String last(List<String> list) {
		return list.get(list.size() - 1);
	}
}
