// Stand-in for cocos2d-android's CCJumpBy (engine not served here): moves the node by delta with jumps
// arcs of the given height on the way (a negative height dips).
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCJumpBy extends CCMoveBy {
	private final float height;
	private final int jumps;

	private CCJumpBy(float duration, CGPoint delta, float height, int jumps) {
		super(duration, delta);
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpBy action(float duration, CGPoint position, float height, int jumps) {
		return new CCJumpBy(duration, position, height, jumps);
	}

	@Override
	public void update(float t) {
		float arc = (t * jumps) % 1f;
		target.setPosition(startPosition.x + delta.x * t, startPosition.y + delta.y * t + height * 4 * arc * (1 - arc));
	}
}
