// Stand-in for cocos2d-android's CCCallFuncN (engine not served here): calls selector(sender) with the node.
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {

	private CCCallFuncN(Object target, String selector) {
		super(target, selector);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	public void update(float t) {
		perform(targetCallback, selector, target);
	}
}
