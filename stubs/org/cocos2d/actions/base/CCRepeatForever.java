// Stand-in for cocos2d-android's CCRepeatForever (engine not served here): restarts its action each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction other;

	private CCRepeatForever(CCFiniteTimeAction action) {
		other = action;
	}

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		other.start(aTarget);
	}

	@Override
	public float step(float dt) {
		float rest = other.step(dt);
		if (0 <= rest) {
			other.start(target);
			other.step(rest);
		}
		return -1;
	}
}
