// Stand-in for the AMoAd SDK's app-wall screen (ad service not rebuilt here): a plain, empty Activity.
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
