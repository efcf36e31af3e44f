// Stand-in for the ScoreCenter world-ranking service (no score server here): keeps the posted scores by
// ranking id and shows them in the log.
package jp.maru.scorecenter;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreCenter {
	private static final String TAG = "ScoreCenter";
	private static final ScoreCenter instance = new ScoreCenter();

	private final Map<String, List<String>> scores = new LinkedHashMap<String, List<String>>();

	public static ScoreCenter getInstance() {
		return instance;
	}

	public void postScore(String rankingId, String score) {
		if (!scores.containsKey(rankingId)) {
			scores.put(rankingId, new ArrayList<String>());
		}
		scores.get(rankingId).add(score);
		Log.i(TAG, "postScore " + rankingId + " " + score);
	}

	public void show() {
		Log.i(TAG, "show " + scores);
	}
}
