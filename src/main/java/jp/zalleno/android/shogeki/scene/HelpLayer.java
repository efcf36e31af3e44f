/*
 * Shows the help image as a two-step screen: the first tap lays the score list image over it, and
 * the next tap fades back to the title scene.
 */
package jp.zalleno.android.shogeki.scene;

import android.view.MotionEvent;

import jp.zalleno.android.shogeki.util.ImageManager;
import jp.zalleno.android.shogeki.util.Util;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class HelpLayer extends CCLayer {
  
  /**
   * True while only the help image is shown; the first tap clears it, so later taps leave the
   * screen.
   */
  private boolean isHelp = true;
  
  public static CCScene getScene() {
    CCScene scene = CCScene.node();
    scene.addChild(new HelpLayer());
    
    return scene;
  }
  
  public HelpLayer() {
    CCSprite sprite = ImageManager.getCCSprite(ImageManager.IMAGE_HELP);
    sprite.setScale(Util.getHdScale() * 0.83f);
    sprite.setPosition(Util.getCenterPoint());
    addChild(sprite);
  }
  
  @Override
  public void onEnterTransitionDidFinish() {
    setIsTouchEnabled(true);
    
    super.onEnterTransitionDidFinish();
  }
  
  @Override
  public boolean ccTouchesBegan(MotionEvent event) {
    if (isHelp) {
      isHelp = false;
      CCSprite sprite = ImageManager.getCCSprite(ImageManager.IMAGE_SCORE_LIST);
      sprite.setPosition(Util.getCenterPoint());
      addChild(sprite);
    } else {
      // The fade to the title takes one second.
      CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1f, TitleLayer.getScene()));      
    }
    
    return super.ccTouchesBegan(event);
  }
}
