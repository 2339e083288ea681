/*
 * Starts a new keyword search from the map screen. It removes every map overlay, asks the activity
 * to search, and hides the soft keyboard from the focused view. It then empties the marker list
 * that the search results fill.
 */
package com.quatatec.tour.merchant.maplocation;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mapsdk.raster.model.Marker;

/**
 * 搜索点击事件：清除标记后重新搜索
 *
 */
final class ClearClickListener implements View.OnClickListener {

	final MapLocationActivity activity;

	ClearClickListener(MapLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.map.clearAllOverlays();
		activity.searchLocation();
		activity.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The counter and a fresh 50-slot array are reset, so the next results are stored and
		// tagged from index 0.
		activity.markerCount = 0;
		activity.markers = new Marker[50];
	}
	
}
