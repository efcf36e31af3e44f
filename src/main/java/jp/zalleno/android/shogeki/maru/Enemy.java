package jp.zalleno.android.shogeki.maru;

import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * 風船クラス.
 */
public class Enemy {
	// 風船の種類
	public static final int KIND_RED = 0;
	public static final int KIND_BLUE = 1;
	public static final int KIND_YELLOW = 2;
	public static final int KIND_GREEN = 3;

	/**
	 * These strings are the names of the public callback methods below. The call actions find
	 * those methods by name, so a renamed method must have its string changed to match.
	 */
	private static final String SEL_FALL_STARTED = "selFallStarted";
	private static final String SEL_FALL_FINISHED = "selFallFinished";
	private static final String SEL_BREAK_FINISHED = "selBreakFinished";

	/**
	 * Bob distances are scaled once, when the class is loaded.
	 */
	private static final float MOVE_FAST_Y = 8.0f * Util.getScale();
	private static final float MOVE_SLOW_Y = 3.0f * Util.getScale();

	/** イベント制御リスナ */
	private EnemyEventListener listener = null;
	/** 風船の種類. */
	private int kind;
	/** 風船スプライト. */
	private CCSprite sprite;
	/** 風船が破裂したという事にするスプライト. */
	private CCSprite breakSprite;
	/** 風船の得点 */
	private int point;
	/** true:dead false:alive */
	private boolean isDead;
	/** true:落下 */
	private boolean isDelete;

	/** 風船爆発アニメーション */
	private CCAnimation animation = AnimationFactory.getInstance().getEnemyDeadAnimation();

	/**
	 * @param kind 風船の種類.
	 * @param listener 風船イベントリスナ.
	 */
	public Enemy(int kind, EnemyEventListener listener) {
		this.listener = listener;
		this.kind = kind;
		// Points by kind are red 10, blue 30, yellow 50 and green 100. Any other kind leaves point
		// at 0.
		switch(this.kind) {
		case KIND_RED:
			this.point = 10;
			break;
		case KIND_BLUE:
			this.point = 30;
			break;
		case KIND_YELLOW:
			this.point = 50;
			break;
		case KIND_GREEN:
			this.point = 100;
			break;
			default:
				break;
		}
		// File names embed the kind. For example, kind 2 loads "enemy_2_0.png" and
		// "balloon_break_2.png".
		this.sprite = ImageManager.getCCSprite(String.format(ImageManager.IMAGE_ENEMY, kind, 0));
		this.breakSprite = ImageManager.getCCSprite(String.format(ImageManager.IMAGE_BALLOON, kind));
	}

	/**
	 * 風船画面追加.
	 * 
	 * @param position 出現位置.
	 */
	public void add(CGPoint position) {
		// Resets flags and frame 0, and starts bobbing, so the same instance can be placed again
		// after the death animation changed its image and its fall or removal stopped its actions.
		// Bobbing repeats until then.
		this.isDead = false;
		this.isDelete = false;
		this.sprite.setDisplayFrame(ImageManager.getCCSpriteFrame(String.format(ImageManager.IMAGE_ENEMY, kind, 0)));
		this.sprite.setPosition(position);
		this.moveUpDown();

		// Only results 0 and 1 add sideways travel, with 0 heading right first and 1 left first.
		// Every other result leaves the balloon only bobbing.
		int result = Util.maru4random(0, 11);
		if (result < 2) {
			if (result == 0) {
				this.moveRightLeft(true);
			} else {
				this.moveRightLeft(false);
			}
		}
	}

	/**
	 * 上下アクション.
	 */
	public void moveUpDown() {
		// One cycle lasts 4 s and moves up 8+3 then down 8+3 scaled units. The net change is zero,
		// so each loop ends where it began.
		CCMoveBy moveUp = CCMoveBy.action(1.0f, CGPoint.make(0, MOVE_FAST_Y));
		CCMoveBy moveUpSlow = CCMoveBy.action(1.0f, CGPoint.make(0, MOVE_SLOW_Y));
		CCMoveBy moveDown = CCMoveBy.action(1.0f, CGPoint.make(0, -MOVE_FAST_Y));
		CCMoveBy moveDownSlow = CCMoveBy.action(1.0f, CGPoint.make(0, -MOVE_SLOW_Y));
		CCSequence seq = CCSequence.actions(moveUp, moveUpSlow, moveDown, moveDownSlow);
		this.sprite.runAction(CCRepeatForever.action(seq));
	}

	/**
	 * 左右アクション.
	 * 
	 * @param isRight true:→move false:←move.
	 */
	public void moveRightLeft(boolean isRight) {
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		// The random integer becomes the time of every leg, so all four legs take equal time.
		float duration = Util.maru4random(1, 6);
		// The x targets keep half the sprite width inside the screen edges. The y target is the
		// height read now.
		CCMoveTo moveLeft = CCMoveTo.action(duration, CGPoint.make(sprite.getContentSize().width / 2, sprite.getPosition().y));
		CCMoveTo moveCenter = CCMoveTo.action(duration, CGPoint.make(displaySize.width / 2, sprite.getPosition().y));
		CCMoveTo moveRight = CCMoveTo.action(duration, CGPoint.make(displaySize.width - sprite.getContentSize().width / 2, sprite.getPosition().y));

		CCSequence sequence;
		if (isRight) {
			sequence = CCSequence.actions(moveRight, moveCenter, moveLeft, moveCenter);
		} else {
			sequence = CCSequence.actions(moveLeft, moveCenter, moveRight, moveCenter);
		}
		this.sprite.runAction(CCRepeatForever.action(sequence));
	}

	/**
	 * 自然落下アクション.
	 */
	public void fall() {
		// Stops bobbing and sideways travel so they do not mix with the fall.
		this.sprite.stopAllActions();
		
		// 画面の大きさ（座標.
		CGSize displaySize = CCDirector.sharedDirector().winSize();
		// 目標地点
		float targetY = -(this.sprite.getContentSize().height / 2);
		// The target is half a height below the bottom edge. For example, with y 600, height 40
		// and screen 800, duration is (600+20)/800 = 0.775 s, so speed is one screen height per
		// second.
		CGPoint target = CGPoint.make(this.sprite.getPosition().x, targetY);

		// 落下位移..
		float length = this.sprite.getPosition().y - targetY;
		// 速度.
		float velocity = displaySize.height / 1.0f;
		// かかる時間
		float duration = length / velocity;

		// The death animation runs first, and the move starts only after it ends.
		CCAnimate animate = CCAnimate.action(this.animation);

		CCMoveTo moveTo = CCMoveTo.action(duration, target);
		CCCallFunc start = CCCallFunc.action(this, SEL_FALL_STARTED);
		CCCallFuncN end = CCCallFuncN.action(this, SEL_FALL_FINISHED);

		// The start notice is spawned with the animation, so the listener hears it as the
		// animation begins. The move and the end notice follow.
		CCSpawn spawn = CCSpawn.actions(animate, start);
		this.sprite.runAction(CCSequence.actions(spawn, moveTo, end));
	}

	/**
	 * Callback method, called by the running action.
	 */
	public void selFallStarted() {
		// Needs a listener whenever fall() can run.
		this.listener.fallActionStarted(this);
	}

	/**
	 * Callback method, called by the running action.
	 */
	public void selFallFinished(Object sender) {
		((CCSprite)sender).removeFromParentAndCleanup(true);
		// The sprite is already off its parent when the listener is told.
		this.listener.fallActionFinished(this);
	}

	/**
	 * 風船が弾けるアクション.
	 */
	public void breakBalloon() {
		// Requires the balloon sprite to have a parent. Opacity and scale are reset because an
		// earlier break left the sprite faded and enlarged.
		this.sprite.getParent().addChild(this.breakSprite);
		this.breakSprite.setOpacity(255);
		this.breakSprite.setScale(Util.getHdScale());
		// Placed 20 scaled units above the balloon's center.
		this.breakSprite.setPosition(this.sprite.getPosition().x, this.sprite.getPosition().y + (20.0f * Util.getScale()));
		CCFadeOut fadeOut = CCFadeOut.action(0.3f);
		// Over 0.3 s the sprite grows sevenfold while fading, then removes itself.
		CCScaleBy scaleBy = CCScaleBy.action(0.3f, 7.0f);
		CCSpawn spawn = CCSpawn.actions(fadeOut, scaleBy);
		CCCallFuncN funcN = CCCallFuncN.action(this, SEL_BREAK_FINISHED);
		this.breakSprite.runAction(CCSequence.actions(spawn, funcN));
	}

	/**
	 * Callback method, called by the running action.
	 */
	public void selBreakFinished(Object sender) {
		((CCSprite)sender).removeFromParentAndCleanup(true);
	}

	/**
	 * @return point
	 */
	public int getPoint() {
		return point;
	}

	/**
	 * @return sprite
	 */
	public CCSprite getSprite() {
		return sprite;
	}
	
	/**
	 * @param listener listener.
	 */
	public void setListener(EnemyEventListener listener) {
		this.listener = listener;
	}
	
	/**
	 * @return status
	 */
	public boolean isDead() {
		return this.isDead;
	}

	/**
	 * @param isDead isDead
	 */
	public void setIsDead(boolean isDead) {
		this.isDead = isDead;
	}

	/**
	 * @return status
	 */
	public boolean isDelete() {
		return this.isDelete;
	}

	/**
	 * @param isDelete isDelete
	 */
	public void setIsDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}
}
