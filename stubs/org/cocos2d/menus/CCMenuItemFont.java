// Stand-in for cocos2d-android's CCMenuItemFont (engine not served here): a menu item showing a label made
// with the font name and size set when it is created.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.ccColor3B;

public class CCMenuItemFont extends CCMenuItem {
	private static String fontName = "DroidSans";
	private static int fontSize = 32;

	private ccColor3B disabledColor;

	private CCMenuItemFont(String value, CCNode target, String selector) {
		super(target, selector);
		CCLabel label = CCLabel.makeLabel(value, fontName, fontSize);
		addChild(label);
		setContentSize(label.getContentSize());
	}

	public static void setFontName(String name) {
		fontName = name;
	}

	public static void setFontSize(int size) {
		fontSize = size;
	}

	public static CCMenuItemFont item(String value) {
		return new CCMenuItemFont(value, null, null);
	}

	public static CCMenuItemFont item(String value, CCNode target, String selector) {
		return new CCMenuItemFont(value, target, selector);
	}

	public void setDisabledColor(ccColor3B color) {
		disabledColor = color;
	}
}
