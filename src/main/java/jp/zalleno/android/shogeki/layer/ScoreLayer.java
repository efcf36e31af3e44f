/*
 * Shows the running total score at the top of the screen and floats short-lived point labels below
 * it. Fifteen point labels are built once in the constructor and reused round-robin by
 * displayPoint. Each one drifts down and fades, and selActionFinished, which the action sequence
 * calls by name, then detaches it from the layer.
 */
package jp.zalleno.android.shogeki.layer;

import java.util.ArrayList;

import jp.zalleno.android.shogeki.util.Config;
import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ScoreLayer extends CCLayer{

	private static final String SEL_ACTION_FINISHED = "selActionFinished";
	private CCLabelAtlas scoreLabel = CCLabelAtlas.label(String.format(Config.SCORE_FORMAT, 0), ImageManager.IMAGE_NUMBER_L, 30, 40, '0');
	private ArrayList<CCLabelAtlas> pointLabels = new ArrayList<CCLabelAtlas>();
	/**
	 * Size of the point-label pool; pointLabelIndex cycles 0 to 14.
	 */
	private static final int POINTLABEL_MAX_INDEX = 15;
	private int pointLabelIndex;

	public ScoreLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();
		scoreLabel.setScale(Util.getScale() * 0.68f);
		scoreLabel.setPosition(size.width / 2.45f, size.height / 1.1f);
		addChild(scoreLabel);

		CCLabel suffix = CCLabel.makeLabel("pt", Config.FONT_NAME, 20.0f*Util.getScale());
		suffix.setPosition(size.width/1.06f, size.height/1.07f);
		addChild(suffix);

		// Pooled labels are created here but not added; displayPoint adds each one when it is
		// used.
		for(int i = 0; i < POINTLABEL_MAX_INDEX; i++){
			CCLabelAtlas labelAtlas = CCLabelAtlas.label("0", ImageManager.IMAGE_NUMBER_L, 30, 40, '0');
			labelAtlas.setScale(0.43f * Util.getScale());
			pointLabels.add(labelAtlas);
		}
	}

	/**
	 * The shown score is the sum of both parts passed through Config.SCORE_FORMAT, so 120 height
	 * and 30 attack display as 150.
	 */
	public void update(int heightPoint, int attackPoint) {
		int totalPoint = heightPoint + attackPoint;
		scoreLabel.setString(String.format(Config.SCORE_FORMAT, totalPoint));
	}

	public void displayPoint(Integer point) {
		CCLabelAtlas label = pointLabels.get(pointLabelIndex);
		label.setString(point.toString());
		// Placed 70*scale right of and 20*scale below the score label's position.
		label.setPosition(scoreLabel.getPosition().x + 70.0f*Util.getScale(), scoreLabel.getPosition().y - 20.0f*Util.getScale());
		addChild(label);

		// The index advances before the action starts; after slot 14 it wraps to 0.
		pointLabelIndex++;
		if(pointLabelIndex == POINTLABEL_MAX_INDEX){
			pointLabelIndex = 0;
		}

		// The move and the fade run together in a CCSpawn. The label drops 30*scale over 0.5 s
		// while fading over 0.8 s, so the callback fires after 0.8 s.
		CCMoveBy move = CCMoveBy.action(0.5f, CGPoint.make(0, -30.0f*Util.getScale()));
		CCFadeOut fadeOut = CCFadeOut.action(0.8f);
		CCCallFuncN func = CCCallFuncN.action(this, SEL_ACTION_FINISHED);
		label.runAction(CCSequence.actions(CCSpawn.actions(move, fadeOut), func));
	}

	/**
	 * Receives the finished label from CCCallFuncN. Removing it with cleanup leaves it free to be
	 * added again when its pool slot comes round.
	 */
	public void selActionFinished(Object sender){
		CCNode node = (CCNode)sender;
		this.removeChild(node, true);
	}
}
