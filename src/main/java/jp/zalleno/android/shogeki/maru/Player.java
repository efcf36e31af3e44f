/*
 * Drives the player sprite through cocos2d actions: construction places it, adds it to its own
 * layer and starts a repeating run loop. jump, attack and the two falls each stop the current
 * actions and run a sequence that ends in selActionFinished with a type code. That callback
 * restarts running after a jump, and forwards attack and fall completion to the
 * PlayerEventListener, so nothing here resumes running after those. isJump is the only state kept
 * between calls; the layer is exposed through getLayer.
 */
package jp.zalleno.android.shogeki.maru;

import java.util.ArrayList;

import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * プレイヤークラス.
 */
public class Player {
	// 各アクションタイプ
	private static final int	ACTION_TYPE_JUMP			= 0;
	private static final int	ACTION_TYPE_ATTACK		= 1;
	private static final int	ACTION_TYPE_FALL			= 2;
	// ジャンプ高さ
	private static final float JUMP_HEIGHT = 190.0f * Util.getScale();
	/** アクション終了 */
	private static final String SEL_ACTION_FINISHED = "selActionFinished";

	/** ジャンプ中かどうか */
	private boolean isJump;
	/** スプライト */
	private CCSprite sprite;
	/** 画面レイヤー */
	private CCLayer layer = CCLayer.node();
	/** アニメーション */
	private ArrayList<CCAnimation> animations = AnimationFactory.getInstance().getPlayerAnimations();

	/** プレイヤーイベント制御リスナ */
	private PlayerEventListener listener;

	/**
	 * @param listener プレイヤーイベントリスナ
	 */
	public Player(PlayerEventListener listener) {
		this.listener = listener;
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		String playerName = String.format(ImageManager.IMAGE_PLAYER, 0);
		this.sprite = ImageManager.getCCSprite(playerName);
		// The anchor is the bottom centre, so position y is where the feet are; the start height
		// of one eighth of the screen is the height fallB brings the sprite back to.
		this.sprite.setAnchorPoint(0.5f, 0f);
		this.sprite.setPosition(displaySize.width / 2, displaySize.height / 8);
		this.layer.addChild(this.sprite);
		this.run();
	}

	/**
	 * 走る.
	 */
	private void run() {
		// Animation 1 plays forward and then in reverse, so the repeat loops back and forth
		// without jumping from the last frame to the first.
		CCAnimate animate = CCAnimate.action(this.animations.get(1), false);
		CCSequence seq = CCSequence.actions(animate, animate.reverse());

		this.sprite.runAction(CCRepeatForever.action(seq));
	}

	/**
	 * ジャンプ.
	 */
	public void jump() {
		// A jump is ignored while isJump is set. The jump-finished callback clears it and restarts
		// running; attack and the falls, which cancel that callback, clear it too.
		if (!this.isJump) {
			this.isJump = true;
			this.sprite.stopAllActions();
			CCAnimate animate = CCAnimate.action(this.animations.get(0), false);
			// A jump by zero displacement rises JUMP_HEIGHT and lands where it started, over one
			// second; it begins only after the jump animation has played, since the sequence runs
			// them one after the other.
			CCJumpBy jumpBy = CCJumpBy.action(1f, CGPoint.getZero(), JUMP_HEIGHT, 1);

			CCCallFuncND funcND = CCCallFuncND.action(this, SEL_ACTION_FINISHED, ACTION_TYPE_JUMP);
			this.sprite.runAction(CCSequence.actions(animate, jumpBy, funcND));
		}
	}

	/**
	 * アタック.
	 */
	public void attack() {
		// Stops a jump mid-air, leaving the sprite at its current height; the listener decides
		// what follows once the animation ends.
		this.sprite.stopAllActions();
		this.isJump = false;
		CCAnimate animate = CCAnimate.action(this.animations.get(0));
		CCCallFuncND funcND = CCCallFuncND.action(this, SEL_ACTION_FINISHED, ACTION_TYPE_ATTACK);
		this.sprite.runAction(CCSequence.actions(animate, funcND));
	}

	/**
	 * 落下動作.
	 */
	public void fallA() {
		this.sprite.stopAllActions();
		this.isJump = false;

		CGSize displaySize = CCDirector.sharedDirector().winSize();
		float x = 0.0f;
		// Moves down by twice the current y plus the screen height, so the sprite ends far below
		// the bottom edge from any height: with y 300 on an 800-high screen it moves by -1400 in
		// 0.4 s, to y -1100.
		float y = -(this.sprite.getPosition().y * 2 + displaySize.height);
		CGPoint target = CGPoint.make(x, y);
		CCAnimate animate = CCAnimate.action(this.animations.get(2));

		CCMoveBy moveBy = CCMoveBy.action(0.4f, target);

		CCCallFuncND funcND = CCCallFuncND.action(this, SEL_ACTION_FINISHED, ACTION_TYPE_FALL);
		CCSpawn spawn = CCSpawn.actions(animate, moveBy);
		this.sprite.runAction(CCSequence.actions(spawn, funcND));
	}

	/**
	 * 初期位置の高さまでの落下動作.
	 */
	public void fallB() {
		this.sprite.stopAllActions();
		this.isJump = false;

		CGSize displaySize = CCDirector.sharedDirector().winSize();
		float x = 0.0f;
		// Moves by the gap between the current y and the start height: with y 400 on an 800-high
		// screen the move is -(400 - 100) = -300 in 0.11 s; from below the start height the move
		// is upward.
		float y = -(this.sprite.getPosition().y - displaySize.height / 8);
		CGPoint target = CGPoint.make(x, y);
		CCAnimate animate = CCAnimate.action(this.animations.get(2));

		CCMoveBy moveBy = CCMoveBy.action(0.11f, target);

		CCCallFuncND funcND = CCCallFuncND.action(this, SEL_ACTION_FINISHED, ACTION_TYPE_FALL);
		CCSpawn spawn = CCSpawn.actions(animate, moveBy);
		this.sprite.runAction(CCSequence.actions(spawn, funcND));
	}

	/**
	 * Callback method, called by the running action.
	 */
	public void selActionFinished(Object sender, Object data) {
		// Both falls send ACTION_TYPE_FALL, so the listener gets the same call for either of them.
		switch((Integer) data) {
		case ACTION_TYPE_JUMP:
			this.isJump = false;
			this.run();
			break;
		case ACTION_TYPE_ATTACK:
			this.listener.attackActionFinished();
			break;
		case ACTION_TYPE_FALL:
			this.listener.fallActionFinished();
			break;
		}
	}

	/**
	 * @return sprite
	 */
	public CCSprite getSprite() {
		return sprite;
	}

	/**
	 * @return layer
	 */
	public CCLayer getLayer() {
		return layer;
	}
}
