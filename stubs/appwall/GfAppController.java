// Stand-in for the app wall behind MainActivity.gfAppController (ad service not rebuilt here): logs that
// it was shown.
package appwall;

import android.app.Activity;
import android.util.Log;

public class GfAppController {

	public void show(Activity activity) {
		Log.i("GfAppController", "show " + activity.getLocalClassName());
	}
}
