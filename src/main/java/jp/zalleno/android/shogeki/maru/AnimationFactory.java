/*
 * Builds the player and enemy-death animations from frames whose names come from ImageManager
 * format strings. Callers read getPlayerAnimations by position: 0 is the attack sequence, 1 the
 * run cycle and 2 the single dead frame. The enemy death animation is kept separately.
 */
package jp.zalleno.android.shogeki.maru;

import java.util.ArrayList;

import jp.zalleno.android.shogeki.util.ImageManager;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;

/**
 * Builds all animations once when the class loads and shares them through getInstance.
 */
public class AnimationFactory {

	/**
	 * Returned directly by getPlayerAnimations, so every caller shares this one list and its index
	 * order.
	 */
	private ArrayList<CCAnimation> playerAnimations = new ArrayList<CCAnimation>();
	private CCAnimation enemyDeadAnimation;
	private static AnimationFactory instance = new AnimationFactory();

	private AnimationFactory(){
		setPlayerAnimations();
		setEnemyDeadAnimation();
	}

	private void setPlayerAnimations(){
		ArrayList<CCSpriteFrame> attackFrames = new ArrayList<CCSpriteFrame>();
		// Frames 0 to 3 are followed by frame 0 again, so the attack returns to its first pose:
		// five frames at 0.03 s each.
		for (int i = 0; i <= 3; i++) {
			attackFrames.add(ImageManager.getCCSpriteFrame(String.format(ImageManager.IMAGE_PLAYER, i)));
			if(i == 3){
				attackFrames.add(ImageManager.getCCSpriteFrame(String.format(ImageManager.IMAGE_PLAYER, 0)));
			}
		}
		playerAnimations.add(CCAnimation.animation(null, 0.03f, attackFrames));

		ArrayList<CCSpriteFrame> runFrames = new ArrayList<CCSpriteFrame>();
		// Frames 4 through 8 form the run cycle, five frames at 0.05 s each.
		for (int i = 4; i <= 8; i++) {
			runFrames.add(ImageManager.getCCSpriteFrame(String.format(ImageManager.IMAGE_PLAYER, i)));
		}
		playerAnimations.add(CCAnimation.animation(null, 0.05f, runFrames));

		ArrayList<CCSpriteFrame> deadFrames = new ArrayList<CCSpriteFrame>();
		// The dead animation has only frame 9.
		deadFrames.add(ImageManager.getCCSpriteFrame(String.format(ImageManager.IMAGE_PLAYER, 9)));
		playerAnimations.add(CCAnimation.animation(null, 0.05f, deadFrames));
	}

	private void setEnemyDeadAnimation(){
		ArrayList<CCSpriteFrame> deadFrames = new ArrayList<CCSpriteFrame>();
		// Frames 0 and 1 of the enemy image are shown at 0.1 s each.
		for (int i = 0; i <= 1; i++) {
			deadFrames.add(ImageManager.getCCSpriteFrame(String.format(ImageManager.IMAGE_ENEMY_COMMON, i)));
		}
		enemyDeadAnimation = CCAnimation.animation(null, 0.1f, deadFrames);
	}

	public ArrayList<CCAnimation> getPlayerAnimations(){
		return playerAnimations;
	}

	public CCAnimation getEnemyDeadAnimation(){
		return enemyDeadAnimation;
	}

	public static AnimationFactory getInstance(){
		return instance;
	}
}
