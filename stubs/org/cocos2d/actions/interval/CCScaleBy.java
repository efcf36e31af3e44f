// Stand-in for cocos2d-android's CCScaleBy (engine not served here): multiplies the node's scale over the duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCFiniteTimeAction {
	private final float scale;
	private float startScale;

	private CCScaleBy(float duration, float scale) {
		super(duration);
		this.scale = scale;
	}

	public static CCScaleBy action(float duration, float scale) {
		return new CCScaleBy(duration, scale);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startScale = aTarget.getScale();
	}

	@Override
	public void update(float t) {
		target.setScale(startScale * (1 + (scale - 1) * t));
	}
}
