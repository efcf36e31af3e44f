// Stand-in for cocos2d-android's CCFiniteTimeAction (engine not served here): an action of a set duration
// that updates its target at each fraction t of that time; a zero duration finishes at once.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction extends CCAction {
	protected final float duration;
	private float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		elapsed = 0;
	}

	@Override
	public float step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return duration <= elapsed ? elapsed - duration : -1;
	}

	/** t runs from 0 to 1 over the duration. */
	public void update(float t) {
	}
}
