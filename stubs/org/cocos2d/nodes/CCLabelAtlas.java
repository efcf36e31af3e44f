// Stand-in for cocos2d-android's CCLabelAtlas (engine not served here): text drawn from a char-map image,
// itemWidth by itemHeight a character; nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
	private final int itemWidth;
	private final int itemHeight;
	private String string;

	private CCLabelAtlas(String string, int itemWidth, int itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		setString(string);
	}

	public static CCLabelAtlas label(String string, String charmapfile, int itemWidth, int itemHeight, char startCharMap) {
		CCSprite.image(charmapfile);
		return new CCLabelAtlas(string, itemWidth, itemHeight);
	}

	public void setString(String string) {
		this.string = string;
		setContentSize(CGSize.make(string.length() * itemWidth, itemHeight));
	}

	public String getString() {
		return string;
	}
}
