// Stand-in for cocos2d-android's CGSize (engine not served here): a width and a height.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	private CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}
}
