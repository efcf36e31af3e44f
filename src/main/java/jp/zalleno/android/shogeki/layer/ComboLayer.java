/*
 * Shows the current combo as a row of digits followed by a suffix sprite, both hidden until update
 * receives a combo above 1. The constructor fixes the default positions from the window size and
 * Util.getScale. update then shifts the suffix right as the count gains digits, so the suffix
 * stays just after the number.
 */
package jp.zalleno.android.shogeki.layer;

import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ComboLayer extends CCLayer{

	private CCLabelAtlas comboLabel = CCLabelAtlas.label(Integer.toString(0), ImageManager.IMAGE_NUMBER_L, 30, 40, '0');
	private CCSprite suffix;
	private CGPoint comboDefaultPosition;
	private CGPoint suffixDefaultPosition;

	public ComboLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();
		comboLabel.setScale(0.7f * Util.getScale());
		// x is the label's content width, less 10, both scaled and negated, so the label starts
		// left of the origin: with content width 30 and scale 1, x is -20. y is window height /
		// 1.28.
		comboDefaultPosition = CGPoint.make(-comboLabel.getContentSize().width * Util.getScale() + 10 * Util.getScale(), size.height / 1.28f);
		comboLabel.setPosition(comboDefaultPosition);
		comboLabel.setScale(0.6f * Util.getScale());
		this.addChild(comboLabel);
		comboLabel.setVisible(false);

		// The suffix sits 60 to the right of and 7 above the label origin, both scaled; update
		// offsets from this point.
		this.suffixDefaultPosition = CGPoint.make(comboDefaultPosition.x + 60*Util.getScale(), comboDefaultPosition.y + 7*Util.getScale());
		this.suffix = ImageManager.getCCSprite(ImageManager.IMAGE_COMBO_SUFFIX);
		suffix.setPosition(suffixDefaultPosition);
		suffix.setScale(0.6f * Util.getScale());
		this.addChild(suffix);
		suffix.setVisible(false);
	}

	/**
	 * With a combo of 0 or 1 both nodes are hidden. The text is still set on the last line, so it
	 * is already current when shown again. A null combo fails on unboxing.
	 */
	public void update(Integer combo){
		if(1 < combo){
			comboLabel.setVisible(true);
			// For combo 25 the suffix moves 20*scale right, and for 150 it moves 40*scale; no
			// further step exists past three digits.
			if(100 <= combo){
				suffix.setPosition(suffixDefaultPosition.x + 40.0f*Util.getScale(), suffixDefaultPosition.y);
			}else if(10 <= combo){
				suffix.setPosition(suffixDefaultPosition.x + 20.0f*Util.getScale(), suffixDefaultPosition.y);
			}else{
				suffix.setPosition(suffixDefaultPosition);
			}
			suffix.setVisible(true);
		}else{
			comboLabel.setVisible(false);
			suffix.setVisible(false);
		}

		comboLabel.setString(combo.toString());
	}


}
