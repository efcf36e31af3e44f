// Stand-in for cocos2d-android's CCGLSurfaceView (engine not served here): a plain View, no GL, that hands its
// touches to the running scene: to the menu item a touch begins on, else to the touch-enabled layers.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	private CCMenu touchedMenu;
	private CCMenuItem touchedItem;

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCDirector director = CCDirector.sharedDirector();
		int action = event.getActionMasked();
		if (director.isInTransition()) {
			return true;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			touchedItem = null;
			for (CCNode node : director.runningNodes()) {
				// The touched item is never switched to its selected look here, whereas a cocos2d
				// menu calls selected() on it at the touch and unselected() on release.
				if (node instanceof CCMenu && (touchedItem = ((CCMenu) node).itemForTouch(event)) != null) {
					touchedMenu = (CCMenu) node;
					return true;
				}
			}
		} else if (touchedItem != null) {
			CCMenuItem item = touchedItem;
			if (action != MotionEvent.ACTION_MOVE) {
				touchedItem = null;
			}
			if (action == MotionEvent.ACTION_UP && touchedMenu.itemForTouch(event) == item) {
				item.activate();
			}
			return true;
		}
		for (CCNode node : director.runningNodes()) {
			if (node instanceof CCLayer && node.isRunning() && ((CCLayer) node).isTouchEnabled()) {
				CCLayer layer = (CCLayer) node;
				if (action == MotionEvent.ACTION_DOWN) {
					layer.ccTouchesBegan(event);
				} else if (action == MotionEvent.ACTION_MOVE) {
					layer.ccTouchesMoved(event);
				} else if (action == MotionEvent.ACTION_UP) {
					layer.ccTouchesEnded(event);
				}
			}
		}
		return true;
	}
}
