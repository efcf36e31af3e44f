// Stand-in for the icon-ad SDK's IconLoader (no ad server here): keeps its handlers and loading state and
// logs each call; it receives no content by itself and a touch opens nothing.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class IconLoader<T> {
	private static final String TAG = "IconLoader";

	private final Map<T, IconHandler<T>> handlers = new HashMap<T, IconHandler<T>>();
	private boolean loading;

	public IconLoader(String mediaCode, Context context) {
	}

	public void putIconHandler(T key, IconHandler<T> handler) {
		handlers.put(key, handler);
	}

	public void startLoading() {
		loading = true;
		Log.i(TAG, "loading " + loading + " for " + handlers.keySet());
	}

	public void stopLoading() {
		loading = false;
		Log.i(TAG, "loading " + loading);
	}

	public void processTouch(T key) {
		Log.i(TAG, "processTouch " + key);
	}
}
