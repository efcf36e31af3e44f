// Stand-in for cocos2d-android's CCCallFuncND (engine not served here): calls selector(sender, data).
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFunc {
	private final Object data;

	private CCCallFuncND(Object target, String selector, Object data) {
		super(target, selector);
		this.data = data;
	}

	public static CCCallFuncND action(Object target, String selector, Object data) {
		return new CCCallFuncND(target, selector, data);
	}

	@Override
	public void update(float t) {
		perform(targetCallback, selector, target, data);
	}
}
