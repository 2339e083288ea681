// Stand-in for the Tencent map SDK's TencentMap (outside code): the map's centre, zoom and markers.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The state its map view draws; every change redraws the view. */
public final class TencentMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDraggedListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	private final MapView view;
	LatLng center = new LatLng(39.90923, 116.397428);
	int zoom = 10;
	boolean satellite;
	final List<Marker> markers = new ArrayList<Marker>();
	OnMarkerClickListener markerClickListener;

	TencentMap(MapView view) {
		this.view = view;
	}

	/**
	 * In this stub, satellite mode only switches the plain background colour its view paints,
	 * unlike the SDK, which shows satellite imagery.
	 */
	public void setSatelliteEnabled(boolean enabled) {
		satellite = enabled;
		view.invalidate();
	}

	public void setCenter(LatLng center) {
		this.center = center;
		view.invalidate();
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
		view.invalidate();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void clearAllOverlays() {
		markers.clear();
		view.invalidate();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, new Runnable() {
			@Override
			public void run() {
				view.invalidate();
			}
		});
		markers.add(marker);
		view.invalidate();
		return marker;
	}
}
