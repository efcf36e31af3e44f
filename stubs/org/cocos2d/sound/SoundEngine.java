// Stand-in for cocos2d-android's SoundEngine (engine not served here): plays raw resources as effects
// through Android's SoundPool, loading each once.
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
	private static final SoundEngine instance = new SoundEngine();

	@SuppressWarnings("deprecation")
	private final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/** resource id -> SoundPool's sound id */
	private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();

	public static SoundEngine sharedEngine() {
		return instance;
	}

	public void playEffect(Context context, int resId) {
		Integer soundId = sounds.get(resId);
		if (soundId == null) {
			soundId = soundPool.load(context, resId, 1);
			sounds.put(resId, soundId);
		}
		soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
	}
}
