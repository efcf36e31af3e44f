// Stand-in for cocos2d-android's CCSpawn (engine not served here): runs its actions together for as long as
// the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private boolean[] done;

	private CCSpawn(float duration, CCFiniteTimeAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static CCSpawn actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions) {
			duration = Math.max(duration, action.getDuration());
		}
		return new CCSpawn(duration, actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = new boolean[actions.length];
		for (CCFiniteTimeAction action : actions) {
			action.start(aTarget);
		}
	}

	@Override
	public float step(float dt) {
		for (int i = 0; i < actions.length; i++) {
			done[i] = done[i] || 0 <= actions[i].step(dt);
		}
		return super.step(dt);
	}
}
