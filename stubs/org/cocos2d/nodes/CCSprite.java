// Stand-in for cocos2d-android's CCSprite (engine not served here): a node sized by its sprite frame, asset
// image or Bitmap; nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCSpriteFrame displayedFrame;
	private boolean flipX;

	/** The sprite of the named frame; the frame must have been loaded into CCSpriteFrameCache. */
	public CCSprite(String spriteFrameName, boolean isFrame) {
		CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(spriteFrameName);
		if (frame == null) {
			throw new IllegalArgumentException("no sprite frame " + spriteFrameName);
		}
		setDisplayFrame(frame);
	}

	private CCSprite(Bitmap image) {
		setContentSize(CGSize.make(image.getWidth(), image.getHeight()));
	}

	public static CCSprite sprite(String filepath) {
		return new CCSprite(image(filepath));
	}

	public static CCSprite sprite(Bitmap image, String key) {
		return new CCSprite(image);
	}

	/** Opens an image from the app's assets; a missing one throws. */
	static Bitmap image(String filepath) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(filepath)) {
			Bitmap image = BitmapFactory.decodeStream(in);
			if (image == null) {
				throw new IllegalArgumentException("not an image: " + filepath);
			}
			return image;
		} catch (IOException e) {
			throw new IllegalArgumentException("missing asset " + filepath, e);
		}
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		displayedFrame = frame;
		setContentSize(frame.getRect().size);
	}

	public CCSpriteFrame displayedFrame() {
		return displayedFrame;
	}

	public boolean getFlipX() {
		return flipX;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}
}
