// Stand-in for cocos2d-android's CCMenuItem (engine not served here): calls its target's selector with
// itself as sender when activated.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;

public class CCMenuItem extends CCNode {
	private final CCNode targetCallback;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(CCNode target, String selector) {
		targetCallback = target;
		this.selector = selector;
	}

	public void activate() {
		if (isEnabled && targetCallback != null) {
			CCCallFunc.perform(targetCallback, selector, this);
		}
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	/** The scaled box centred on the position, in the menu's space. */
	public CGRect rect() {
		float width = getContentSize().width * getScale();
		float height = getContentSize().height * getScale();
		return CGRect.make(getPosition().x - width / 2, getPosition().y - height / 2, width, height);
	}
}
