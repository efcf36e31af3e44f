// Stand-in for cocos2d-android's CCLabel (engine not served here): a text node as wide as Android's Paint
// measures the text and as high as the font size; nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;

public class CCLabel extends CCNode {
	private final String string;

	private CCLabel(String string, String fontname, float fontSize) {
		this.string = string;
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(fontname, Typeface.NORMAL));
		paint.setTextSize(fontSize);
		setContentSize(CGSize.make(paint.measureText(string), fontSize));
	}

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		return new CCLabel(string, fontname, fontSize);
	}

	public String getString() {
		return string;
	}
}
