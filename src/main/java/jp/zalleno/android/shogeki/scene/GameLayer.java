/*
 * Runs one round of the game. The player is dragged sideways, jumps, and scores by touching
 * enemies while the enemy layer scrolls to show height. Two per-frame callbacks drive it: selLogic
 * tracks height, hit-tests enemies and awards combo-multiplied points, and selCheck keeps the
 * background aligned with the enemy layer and adds stages. Player callbacks chain the rest: a
 * finished jump arms two fall checks, a hit cancels them, and a finished attack re-enables touch
 * and makes enemies jump. A finished fall leads to the result scene, which shows attackPoint plus
 * heightPoint.
 */
package jp.zalleno.android.shogeki.scene;

import android.view.MotionEvent;

import java.util.Iterator;

import jp.zalleno.android.shogeki.R;
import jp.zalleno.android.shogeki.layer.ComboLayer;
import jp.zalleno.android.shogeki.layer.ScoreLayer;
import jp.zalleno.android.shogeki.maru.Background;
import jp.zalleno.android.shogeki.maru.Enemies;
import jp.zalleno.android.shogeki.maru.EnemiesEventListener;
import jp.zalleno.android.shogeki.maru.Enemy;
import jp.zalleno.android.shogeki.maru.Player;
import jp.zalleno.android.shogeki.maru.PlayerEventListener;
import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameLayer extends CCLayer implements PlayerEventListener, EnemiesEventListener {

	private static final long INITIAL_HEAP_SIZE = 0x1000000;
	/**
	 * cocos2d schedules these callbacks by method name through reflection, so each string must
	 * match a public method of this class that takes one float.
	 */
	private static final String SEL_LOGIC = "selLogic";
	private static final String SEL_CHECK = "selCheck";
	private static final String SEL_FALL_PLAYER_A = "selFallPlayerA";
	private static final String SEL_FALL_PLAYER_B = "selFallPlayerB";
	private static final String SEL_REPLACE_SCENE = "selReplaceScene";
	private static final String SEL_RESET_COMBO = "selResetCombo";

	/**
	 * heightPoint is the highest scroll reached, attackPoint the sum of hit points, combo the hits
	 * since the last reset, and stageAddCount the number of stages added so far.
	 */
	private int heightPoint;
	private int attackPoint;
	private int combo;
	private int stageAddCount;

	private Background background;
	private Enemies enemies;
	private Player player;
	private ScoreLayer scoreLayer = new ScoreLayer();
	private ComboLayer comboLayer = new ComboLayer();

	private CCSpriteSheet spriteSheet = CCSpriteSheet.spriteSheet(ImageManager.SHEET_ITEM);

	/**
	 * Half the sprite width, used as the margin that keeps the player's center at least this far
	 * from either screen edge.
	 */
	private float playerWidth;

	/**
	 * Becomes true after the first attack finishes; until then lifting a finger makes the player
	 * jump.
	 */
	private boolean isStart;

	/**
	 * Horizontal position used for drags and hit tests, kept in step with each accepted move of
	 * the player layer.
	 */
	private CGPoint playerPos = Util.getCenterPoint();
	private CGPoint prevPos = null;

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer());

		return scene;
	}

	public GameLayer() {
		addChild(spriteSheet);

		background = new Background();
		addChild(background.getLayer());

		enemies = new Enemies(this);
		addChild(enemies.getLayer());

		player = new Player(this);
		addChild(player.getLayer());
		playerWidth = player.getSprite().getContentSize().width / 2;

		addChild(scoreLayer);
		addChild(comboLayer);
	}

	@Override
	public void onEnterTransitionDidFinish() {
		System.gc();

		setIsTouchEnabled(true);
		// With no interval, both callbacks run every frame until unscheduled.
		schedule(SEL_LOGIC);
		schedule(SEL_CHECK);

		super.onEnterTransitionDidFinish();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		prevPos = convertTouchToNodeSpace(event);
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint movedPos = convertTouchToNodeSpace(event);
		if (prevPos == null) {
			prevPos = movedPos;
		}
		// Subtracting a point with the old x and the new y leaves only the horizontal change, so
		// dragging never moves the player vertically.
		CGPoint diffPos = CGPoint.ccpSub(movedPos, CGPoint.make(prevPos.x, movedPos.y));

		if (diffPos.x < 0) {
			player.getSprite().setFlipX(true);
		} else {
			player.getSprite().setFlipX(false);
		}

		CGPoint addPos = CGPoint.ccpAdd(playerPos, diffPos);
		CGSize size = CCDirector.sharedDirector().winSize();

		// Updated before the bounds check so that a blocked drag doesn't add up into a sudden jump
		// once the finger comes back.
		prevPos = movedPos;
		
		// A move that would put the center within playerWidth of an edge is dropped; with width
		// 480 and playerWidth 20, x stays from 20 to 460.
		if (addPos.x < playerWidth || size.width - playerWidth < addPos.x) {
			return super.ccTouchesMoved(event);
		}

		player.getLayer().setPosition(CGPoint.ccpAdd(player.getLayer().getPosition(), diffPos));
		playerPos = addPos;

		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (isStart) {
			return super.ccTouchesEnded(event);
		}

		player.jump();

		return super.ccTouchesEnded(event);
	}

	public void selLogic(float dt) {
		// The enemy layer moves down as the player climbs, so its negated y is the height; the
		// score is only updated on a new maximum.
		int point = (int) -enemies.getLayer().getPosition().y;
		if (heightPoint < point) {
			heightPoint = point;
			scoreLayer.update(heightPoint, attackPoint);
		}

		// Uses the tracked x with the sprite's own y, because drags move the player layer rather
		// than the sprite.
		CGPoint checkPoint = CGPoint.make(playerPos.x, player.getSprite().getPosition().y);
		Iterator<Enemy> iterator = enemies.getEnemies().iterator();
		while (iterator.hasNext()) {
			Enemy enemy = iterator.next();

			if (enemy.isDelete()) {
				iterator.remove();
			}

			if (enemy.isDead()) {
				continue;
			}

			// Each live enemy is flipped to face the player.
			if (enemy.getSprite().getPosition().x < playerPos.x) {
				enemy.getSprite().setFlipX(false);
			} else {
				enemy.getSprite().setFlipX(true);
			}

			// The rect is offset by the enemy layer's y so that it is compared in the same space
			// as checkPoint.
			CGRect enemyRect = Util.getCGRectForEnemy(enemy.getSprite(), enemies.getLayer().getPosition().y);
			if (CGRect.containsPoint(enemyRect, checkPoint)) {
				// A hit cancels the pending combo reset and both fall checks, so the player
				// neither falls nor loses the combo during the attack.
				unschedule(SEL_RESET_COMBO);
				unschedule(SEL_FALL_PLAYER_A);
				unschedule(SEL_FALL_PLAYER_B);

				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(),
						R.raw.gun14_a);
				enemy.setIsDead(true);
				player.attack();
				enemy.fall();

				int enemyPoint = enemy.getPoint();
				combo++;
				// From the second hit in a row, the enemy's points are multiplied by the combo; a
				// 100-point enemy hit third in a row gives 300.
				if (1 < combo) {
					enemyPoint *= combo;
					comboLayer.update(combo);
				}
				attackPoint += enemyPoint;
				scoreLayer.displayPoint(enemyPoint);

				scoreLayer.update(heightPoint, attackPoint);
				enemies.getLayer().stopAllActions();

				// Touch stays off until attackActionFinished turns it back on; the combo only
				// survives if the next hit lands within 0.55 s.
				setIsTouchEnabled(false);
				schedule(SEL_RESET_COMBO, 0.55f);
			}
		}
	}

	public void selCheck(float dt) {
		background.getLayer().setPosition(enemies.getLayer().getPosition());

		CGSize size = CCDirector.sharedDirector().winSize();
		// Number of whole screen heights scrolled; with height 480 and layer y at -960 this is -2.
		int stageCount = (int) (enemies.getLayer().getPosition().y / size.height);
		// One stage is added per frame while stageAddCount is at most the screens scrolled, so the
		// first frame adds a stage and each new screen adds one more.
		if (stageAddCount <= Math.abs(stageCount)) {
			enemies.addEnemies();
			stageAddCount++;

			enemies.removeEnemies();
			background.add();

			// Speed up enemy jumps per stage, never below 0.5
			if ((0.8f < enemies.getJumpDuration() && (stageAddCount % 2 == 0 || stageAddCount % 3 == 0))
					|| (enemies.getJumpDuration() <= 0.5f)) {
				return;
			}

			// Reached only when the duration is above 0.5 and either at most 0.8 or on a stage
			// count divisible by neither 2 nor 3 (1, 5, 7, 11, ...), so the speed-up is slower at
			// first.
			enemies.setJumpDuration(enemies.getJumpDuration() - 0.01f);
		}
	}

	/**
	 * Timeout armed by jumpActionFinished: runs 1.5 s after a jump ends unless a hit cancels it
	 * first, and stops logic and enemy motion before the player falls.
	 */
	public void selFallPlayerA(float dt) {
		setIsTouchEnabled(false);
		unschedule(SEL_FALL_PLAYER_A);
		unschedule(SEL_LOGIC);
		
		enemies.getLayer().stopAllActions();
		player.fallA();
	}

	public void selFallPlayerB(float dt) {
		// Per-frame check that ends the run once the enemy layer is back at or above its starting
		// height.
		if (0 <= enemies.getLayer().getPosition().y) {
			setIsTouchEnabled(false);
			unschedule(SEL_FALL_PLAYER_A);
			unschedule(SEL_FALL_PLAYER_B);
			unschedule(SEL_LOGIC);
			
			enemies.getLayer().stopAllActions();
			player.fallB();
		}
	}

	public void selReplaceScene(float dt) {
		// Unscheduled first so that this interval callback runs only once.
		unschedule(SEL_REPLACE_SCENE);

		CCScene scene = ResultLayer.getScene();
		// getScene adds the ResultLayer as the scene's first child, which is how it is fetched
		// here.
		ResultLayer resultLayer = (ResultLayer) scene.getChildren().get(0);
		resultLayer.displayScore(attackPoint + heightPoint);

		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1f, scene));
	}

	public void selResetCombo(float dt) {
		comboLayer.update(0);
		combo = 0;
	}

	@Override
	public void attackActionFinished() {
		isStart = true;
		// Touch was turned off at the hit and comes back only here, after the attack animation.
		enemies.jump();

		setIsTouchEnabled(true);
	}

	@Override
	public void fallActionFinished() {
		// The result scene is shown half a second after the fall animation ends.
		schedule(SEL_REPLACE_SCENE, 0.5f);
	}

	@Override
	public void jumpActionFinished() {
		// Unscheduling first restarts the 1.5 s countdown from this jump rather than an earlier
		// one.
		unschedule(SEL_FALL_PLAYER_A);
		unschedule(SEL_FALL_PLAYER_B);
		schedule(SEL_FALL_PLAYER_A, 1.5f);
		schedule(SEL_FALL_PLAYER_B);
	}
}
