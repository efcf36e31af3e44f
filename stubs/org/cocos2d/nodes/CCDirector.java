// Stand-in for cocos2d-android's CCDirector (engine not served here): runs the scenes and a frame loop on
// the main Looper that steps actions and selectors by the real elapsed time; no GL.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final long FRAME_MILLIS = 16;
	private static final CCDirector instance = new CCDirector();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};
	private View view;
	private CGSize winSize = CGSize.make(0, 0);
	private CCScene runningScene;
	/** Seconds left of the running scene's enter transition; negative when there is none. */
	private float transition = -1;
	private long lastFrame;

	public static CCDirector sharedDirector() {
		return instance;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public void setScreenSize(float width, float height) {
		winSize = CGSize.make(width, height);
	}

	public CGSize winSize() {
		return CGSize.make(winSize.width, winSize.height);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public boolean isInTransition() {
		return 0 <= transition;
	}

	/** A screen point (y down) in the scene's space (y up). */
	public CGPoint convertToGL(float x, float y) {
		return CGPoint.make(x, winSize.height - y);
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		transition = -1;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
		resume();
	}

	/** A CCFadeTransition enters its scene at once and finishes the enter after its duration. */
	public void replaceScene(CCScene scene) {
		float duration = 0;
		if (scene instanceof CCFadeTransition) {
			duration = ((CCFadeTransition) scene).getDuration();
			scene = ((CCFadeTransition) scene).getInScene();
		}
		runningScene.onExit();
		runningScene.cleanup();
		runningScene = scene;
		transition = duration;
		scene.onEnter();
	}

	public void pause() {
		handler.removeCallbacks(frame);
	}

	public void resume() {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void end() {
		pause();
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
			runningScene = null;
		}
	}

	/** Every node of the running scene, parents before children, in add order. */
	public List<CCNode> runningNodes() {
		List<CCNode> nodes = new ArrayList<CCNode>();
		if (runningScene != null) {
			nodes.add(runningScene);
		}
		for (int i = 0; i < nodes.size(); i++) {
			nodes.addAll(nodes.get(i).getChildren());
		}
		return nodes;
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		if (isInTransition() && (transition -= dt) < 0) {
			runningScene.onEnterTransitionDidFinish();
		}
		for (CCNode node : runningNodes()) {
			node.tick(dt);
		}
		handler.postDelayed(frame, FRAME_MILLIS);
	}
}
