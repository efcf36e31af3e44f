// Stand-in for cocos2d-android's CCMenuItemSprite (engine not served here): a menu item with a normal and a
// selected image, sized by the normal one.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCMenuItem {

	private CCMenuItemSprite(CCNode normalSprite, CCNode selectedSprite, CCNode target, String selector) {
		super(target, selector);
		addChild(normalSprite);
		addChild(selectedSprite);
		selectedSprite.setVisible(false);
		setContentSize(normalSprite.getContentSize());
	}

	public static CCMenuItemSprite item(CCNode normalSprite, CCNode selectedSprite, CCNode target, String selector) {
		return new CCMenuItemSprite(normalSprite, selectedSprite, target, selector);
	}
}
