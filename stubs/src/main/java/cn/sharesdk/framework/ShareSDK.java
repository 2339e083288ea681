// Stand-in for ShareSDK's ShareSDK (outside code, a share service): nothing to set up here.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

/** The SDK's entry; initSDK only notes that it ran. */
public class ShareSDK {
	private ShareSDK() {
	}

	public static void initSDK(Context context) {
		Log.i("ShareSDK", "initSDK");
	}
}
