// Stand-in for cocos2d-android's CGRect (engine not served here): a rectangle from its lower-left corner.
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	private CGRect(float x, float y, float width, float height) {
		origin = CGPoint.make(x, y);
		size = CGSize.make(width, height);
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}

	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return rect.origin.x <= point.x && point.x <= rect.origin.x + rect.size.width
				&& rect.origin.y <= point.y && point.y <= rect.origin.y + rect.size.height;
	}
}
