// Stand-in for cocos2d-android's CCMenu (engine not served here): a layer of menu items; the view hands it
// the touches that begin on one of its items.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	/** Stacks the items top to bottom, padding apart, centred on the menu's origin. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : getChildren()) {
			height += item.getContentSize().height * item.getScale() + padding;
		}
		float y = height / 2;
		for (CCNode item : getChildren()) {
			float itemHeight = item.getContentSize().height * item.getScale();
			item.setPosition(0, y - itemHeight / 2);
			y -= itemHeight + padding;
		}
	}

	/** The enabled, visible item under the touch, or null. */
	public CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint point = convertTouchToNodeSpace(event);
		for (CCNode child : getChildren()) {
			CCMenuItem item = (CCMenuItem) child;
			if (item.isEnabled() && item.getVisible() && CGRect.containsPoint(item.rect(), point)) {
				return item;
			}
		}
		return null;
	}
}
