// Stand-in for cocos2d-android's CCAction (engine not served here): something a node runs frame by frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	/** Called when the node runs the action; the action reads its start values here. */
	public void start(CCNode aTarget) {
		target = aTarget;
	}

	/** Advances by dt seconds; returns the seconds left over once done, or a negative number while running. */
	public abstract float step(float dt);
}
