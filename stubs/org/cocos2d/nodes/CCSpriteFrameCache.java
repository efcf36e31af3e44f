// Stand-in for cocos2d-android's CCSpriteFrameCache (engine not served here): sprite frames read from
// plist files in the app's assets.
package org.cocos2d.nodes;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.CGRect;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache instance = new CCSpriteFrameCache();

	private final Map<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return instance;
	}

	/**
	 * Reads frames/NAME/frame "{{x,y},{w,h}}" and metadata/textureFileName, and opens that sheet image.
	 */
	public void addSpriteFrames(String plist) {
		Map<String, CGRect> rects = new HashMap<String, CGRect>();
		String texture = null;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(plist)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			String key = null;
			String name = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("key")) {
					// frame names are the keys of the frames dictionary, one level below the top keys
					boolean frameName = parser.getDepth() == 4;
					key = parser.nextText();
					name = frameName ? key : name;
				} else if (parser.getName().equals("string") && "frame".equals(key)) {
					String[] n = parser.nextText().replaceAll("[{} ]", "").split(",");
					rects.put(name, CGRect.make(Float.parseFloat(n[0]), Float.parseFloat(n[1]),
							Float.parseFloat(n[2]), Float.parseFloat(n[3])));
				} else if (parser.getName().equals("string") && "textureFileName".equals(key)) {
					texture = parser.nextText();
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException("cannot read " + plist, e);
		}
		CCSprite.image(texture);
		for (Map.Entry<String, CGRect> rect : rects.entrySet()) {
			frames.put(rect.getKey(), new CCSpriteFrame(rect.getValue()));
		}
	}

	public CCSpriteFrame spriteFrameByName(String name) {
		return frames.get(name);
	}
}
