// Stand-in for the Tencent map SDK's BitmapDescriptor (outside code): a marker icon, decoded on first use.
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** An icon from a drawable resource or an asset; decoded with the context the map view registered. */
public final class BitmapDescriptor {
	private final int resId;
	private final String asset;
	private Bitmap bitmap;

	BitmapDescriptor(int resId, String asset) {
		this.resId = resId;
		this.asset = asset;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			if (asset == null) {
				bitmap = BitmapFactory.decodeResource(BitmapDescriptorFactory.context.getResources(), resId);
			} else {
				try (InputStream in = BitmapDescriptorFactory.context.getAssets().open(asset)) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					throw new IllegalArgumentException("no asset " + asset, e);
				}
			}
		}
		return bitmap;
	}
}
