// Stand-in for cocos2d-android's CCAnimate (engine not served here): shows an animation's frames in turn on
// a sprite, delay seconds each, and puts the first frame back at the end when asked to.
package org.cocos2d.actions.interval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCFiniteTimeAction {
	private final List<CCSpriteFrame> frames;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame originalFrame;

	private CCAnimate(float delay, List<CCSpriteFrame> frames, boolean restoreOriginalFrame) {
		super(delay * frames.size());
		this.frames = frames;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(CCAnimation animation) {
		return action(animation, true);
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation.delay(), animation.frames(), restoreOriginalFrame);
	}

	/** The same frames backward. */
	public CCAnimate reverse() {
		List<CCSpriteFrame> reversed = new ArrayList<CCSpriteFrame>(frames);
		Collections.reverse(reversed);
		return new CCAnimate(duration / frames.size(), reversed, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		originalFrame = ((CCSprite) aTarget).displayedFrame();
	}

	@Override
	public void update(float t) {
		CCSprite sprite = (CCSprite) target;
		if (1 <= t && restoreOriginalFrame) {
			sprite.setDisplayFrame(originalFrame);
		} else {
			sprite.setDisplayFrame(frames.get(Math.min(frames.size() - 1, (int) (t * frames.size()))));
		}
	}
}
