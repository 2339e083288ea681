// Stand-in for the Tencent map SDK's LatLng (outside code): a point of latitude and longitude.
package com.tencent.mapsdk.raster.model;

/** A point on the map, latitude first. */
public class LatLng {
	private final double latitude;
	private final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** "lat/lng: (39.90923,116.397428)": the app takes the second word and cuts the brackets. */
	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
