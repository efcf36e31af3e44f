// Stand-in for cocos2d-android's CCFadeTransition (engine not served here): hands the director the next
// scene and the seconds its enter takes; nothing fades on screen.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene inScene;

	private CCFadeTransition(float duration, CCScene scene) {
		this.duration = duration;
		inScene = scene;
	}

	public static CCFadeTransition transition(float t, CCScene s) {
		return new CCFadeTransition(t, s);
	}

	public float getDuration() {
		return duration;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
