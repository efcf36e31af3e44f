/*
 * Builds an endlessly tiling background inside starLayer. A fixed start image and a first tile are
 * created in the constructor; add then stacks sprites from a 20-sprite pool one window height
 * above the highest tracked tile. add keeps at most nine tiles tracked, dropping the lowest, and
 * may add a drifting cloud that removes itself when its move ends. getLayer returns starLayer, not
 * the outer layer that holds it.
 */
package jp.zalleno.android.shogeki.maru;

import java.util.ArrayList;

import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Background {

	private static final String SEL_ACTION_FINISHED = "selActionFinished";
	private CCLayer layer = CCLayer.node();
	private CCLayer starLayer = CCLayer.node();
	/**
	 * Tracked tiles from bottom to top. The first is the image-0 tile; the start image is never
	 * tracked, so it is never removed.
	 */
	private ArrayList<CCSprite> addedSprites = new ArrayList<CCSprite>();
	private ArrayList<CCSprite> backPool = new ArrayList<CCSprite>();
	/**
	 * Pool size; backIndex cycles through the pool round-robin.
	 */
	private static final int BACK_MAX_INDEX = 20;
	private int backIndex;
	private static final int ADD_LIMIT = 10;

	public Background() {
		layer.addChild(starLayer);

		CCSprite startSprite = ImageManager.getCCSprite(String.format(ImageManager.IMAGE_BACKGROUND, 2));
		startSprite.setPosition(Util.getCenterPoint());
		starLayer.addChild(startSprite);

		CCSprite addSprite = ImageManager.getCCSprite(String.format(ImageManager.IMAGE_BACKGROUND, 0));
		addSprite.setPosition(Util.getCenterPoint());
		starLayer.addChild(addSprite);
		addedSprites.add(addSprite);

		for(int i = 0; i < BACK_MAX_INDEX; i++){
			backPool.add(ImageManager.getCCSprite(String.format(ImageManager.IMAGE_BACKGROUND, 1)));
		}
	}

	public void add(){

		// The list starts with one tile and is trimmed only from 10 down to 9, so this check
		// passes on every call.
		if(addedSprites.size() > 0){
			CCSprite alreadyAddsprite = addedSprites.get(addedSprites.size()-1);
			CGSize size = CCDirector.sharedDirector().winSize();

			// The tile is centred horizontally one window height above the top tile: on an
			// 800-high window the tiles sit at the centre, then at +800, +1600 and so on.
			CGPoint pos = CGPoint.make(size.width/2, alreadyAddsprite.getPosition().y + size.height);
			CCSprite addSprite = backPool.get(backIndex);
			addSprite.setPosition(pos);
			backIndex++;
			if(backIndex == BACK_MAX_INDEX){
				backIndex = 0;
			}
			starLayer.addChild(addSprite);
			addedSprites.add(addSprite);

			addCloud(pos);

			// When a tenth tile arrives, the oldest is removed from the layer with cleanup,
			// leaving nine.
			if(addedSprites.size() == ADD_LIMIT){
				CCSprite removeSprite = addedSprites.get(0);
				starLayer.removeChild(removeSprite, true);
				addedSprites.remove(0);
			}
		}
	}

	public void addCloud(CGPoint pos){

		// A cloud needs a random draw below 6 and starLayer moved more than 2000 units from its
		// origin in y.
		if(Util.maru4random(0, 11) < 6 && 2000.0f < Math.abs(starLayer.getPosition().y)){
			CGSize size = CCDirector.sharedDirector().winSize();
			CCSprite cloud = ImageManager.getCCSprite(ImageManager.IMAGE_CLOUD);
			float addHeight;
			if(Util.maru4random(0, 11) < 5){
				// The cloud is placed a random multiple of 100 below or above the new tile, and at
				// a random x near the left edge.
				addHeight = pos.y - Util.maru4random(1, 7)*100;
			}else{
				addHeight = pos.y + Util.maru4random(1, 7)*100;
			}
			cloud.setPosition(CGPoint.make(Util.maru4random(0, 100), addHeight));
			starLayer.addChild(cloud);

			// CCMoveBy is relative: the cloud shifts right by the window width plus half its own
			// width, with no vertical change, over a random duration.
			CGPoint targetPos = CGPoint.make(size.width + cloud.getContentSize().width/2, 0);
			float duration = Util.maru4random(10, 21);
			CCMoveBy move = CCMoveBy.action(duration, targetPos);
			CCCallFuncN func = CCCallFuncN.action(this, SEL_ACTION_FINISHED);
			cloud.runAction(CCSequence.actions(move, func));
		}
	}

	/**
	 * Receives the cloud from CCCallFuncN and removes it from starLayer with cleanup.
	 */
	public void selActionFinished(Object sender){
		CCSprite sprite = (CCSprite) sender;
		sprite.removeFromParentAndCleanup(true);
	}

	public CCLayer getLayer(){
		return starLayer;
	}
}
