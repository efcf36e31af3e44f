// Stand-in for the AppNotifier notice service (no server here): logs that it was shown.
package jp.maru.android.appnotifier;

import android.app.Activity;
import android.util.Log;

public class AppNotifier {

	public static void show(Activity activity) {
		Log.i("AppNotifier", "show " + activity.getLocalClassName());
	}
}
