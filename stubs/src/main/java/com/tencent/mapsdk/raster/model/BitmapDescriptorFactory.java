// Stand-in for the Tencent map SDK's BitmapDescriptorFactory (outside code): icons from resources and assets.
package com.tencent.mapsdk.raster.model;

import android.content.Context;

/** Makes marker icons. As with the SDK, a map view must exist first: it hands over the context. */
public final class BitmapDescriptorFactory {
	static Context context;

	private BitmapDescriptorFactory() {
	}

	/** Called by the map view when it is made (the SDK's own initialisation). */
	public static void init(Context c) {
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor(resId, null);
	}

	public static BitmapDescriptor fromAsset(String name) {
		return new BitmapDescriptor(0, name);
	}
}
