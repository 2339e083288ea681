// Stand-in for the Tencent map SDK's UiSettings (outside code): the map's controls and gestures.
package com.tencent.tencentmap.mapsdk.map;

/** Keeps the settings; the stand-in map draws no scale bar and has no zoom gesture. */
public final class UiSettings {
	int scaleViewPosition;
	boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setScaleViewPosition(int position) {
		this.scaleViewPosition = position;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		this.zoomGesturesEnabled = enabled;
	}
}
