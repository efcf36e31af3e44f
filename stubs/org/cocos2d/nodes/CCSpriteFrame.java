// Stand-in for cocos2d-android's CCSpriteFrame (engine not served here): a named rect of a sheet image.
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	private final CGRect rect;

	CCSpriteFrame(CGRect rect) {
		this.rect = rect;
	}

	public CGRect getRect() {
		return rect;
	}
}
