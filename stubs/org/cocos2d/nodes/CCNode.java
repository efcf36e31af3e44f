// Stand-in for cocos2d-android's CCNode (engine not served here): the scene graph with its actions and
// scheduled selectors; nothing is drawn.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();
	/** selector name -> {interval, seconds since the last call} */
	private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();
	private CCNode parent;
	/**
	 * Starts at 0 in this stub, while cocos2d starts a node's tag at kCCNodeTagInvalid, which is
	 * -1.
	 */
	private int tag;
	private Object userData;
	private CGPoint position = CGPoint.getZero();
	private CGPoint anchorPoint = CGPoint.make(0.5f, 0.5f);
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;
	private boolean running;
	private CGSize contentSize = CGSize.make(0, 0);
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccWHITE;

	public CCNode addChild(CCNode child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		children.add(child);
		child.parent = this;
		if (running) {
			child.onEnter();
		}
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			// This stub calls onExit even when this node is not running, whereas cocos2d calls it
			// only while the parent is running.
			child.onExit();
			if (cleanup) {
				child.cleanup();
			}
			child.parent = null;
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.removeChild(this, cleanup);
		}
	}

	/** Stops the actions and selectors of this node and its children. */
	public void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnterTransitionDidFinish();
		}
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
	}

	public CCAction runAction(CCAction action) {
		actions.add(action);
		action.start(this);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method selector(float dt) every interval seconds while this node runs. */
	public void schedule(String selector, float interval) {
		timers.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	/** One frame: steps the running actions and calls the selectors that are due. */
	void tick(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (running && actions.contains(action) && 0 <= action.step(dt)) {
				actions.remove(action);
			}
		}
		for (Map.Entry<String, float[]> timer : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
			float[] t = timer.getValue();
			if (running && timers.get(timer.getKey()) == t && t[0] <= (t[1] += dt)) {
				CCCallFunc.perform(this, timer.getKey(), t[1]);
				t[1] = 0;
			}
		}
	}

	/** The touch in this node's space: y grows upward from the node's position. */
	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		// Only positions are subtracted up the parent chain, so scale and anchor point are
		// ignored, whereas cocos2d applies each node's full world-to-node transform.
		CGPoint point = CCDirector.sharedDirector().convertToGL(event.getX(), event.getY());
		for (CCNode node = this; node != null; node = node.parent) {
			point = CGPoint.ccpSub(point, node.position);
		}
		return point;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public boolean isRunning() {
		return running;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.make(x, y);
	}

	public float getScale() {
		return scaleX;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setContentSize(CGSize size) {
		contentSize = size;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
