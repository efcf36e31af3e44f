// Stand-in for cocos2d-android's CCSpriteSheet (engine not served here): a node over a sheet image.
package org.cocos2d.nodes;

public class CCSpriteSheet extends CCNode {

	public static CCSpriteSheet spriteSheet(String fileImage) {
		CCSprite.image(fileImage);
		return new CCSpriteSheet();
	}
}
