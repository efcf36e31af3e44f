// Stand-in for cocos2d-android's CCMoveTo (engine not served here): moves the node from where it is when
// the action starts to the given point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCMoveBy {
	private final CGPoint endPosition;

	private CCMoveTo(float duration, CGPoint position) {
		super(duration, position);
		endPosition = position;
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		delta = CGPoint.ccpSub(endPosition, startPosition);
	}
}
