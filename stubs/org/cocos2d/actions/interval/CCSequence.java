// Stand-in for cocos2d-android's CCSequence (engine not served here): runs its actions one after another,
// each started (reading its start values) when its turn comes.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	private CCSequence(float duration, CCFiniteTimeAction[] actions) {
		super(duration);
		this.actions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions) {
			duration += action.getDuration();
		}
		return new CCSequence(duration, actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = -1;
	}

	@Override
	public float step(float dt) {
		if (current < 0) {
			actions[++current].start(target);
		}
		while (current < actions.length) {
			dt = actions[current].step(dt);
			if (dt < 0) {
				return dt;
			}
			if (++current < actions.length) {
				actions[current].start(target);
			}
		}
		return dt;
	}
}
