// Stand-in for the Tencent place search's Location (outside code): where a found place lies.
package com.tencent.lbssearch.object;

/** Latitude and longitude of a found place. */
public class Location {
	public double lat;
	public double lng;

	public Location(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}

	/** "lat:39.90374  lng:116.397827" (two spaces), the form the app splits. */
	@Override
	public String toString() {
		return "lat:" + lat + "  lng:" + lng;
	}
}
