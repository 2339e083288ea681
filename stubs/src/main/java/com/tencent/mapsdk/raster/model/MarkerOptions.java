// Stand-in for the Tencent map SDK's MarkerOptions (outside code): what a new marker looks like.
package com.tencent.mapsdk.raster.model;

/** Chainable settings of a marker, read by the map when it adds one. */
public final class MarkerOptions {
	LatLng position;
	String title;
	float anchorU = 0.5f;
	float anchorV = 1f;
	Object tag;
	BitmapDescriptor icon;
	boolean draggable;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		this.anchorU = u;
		this.anchorV = v;
		return this;
	}

	public MarkerOptions tag(Object tag) {
		this.tag = tag;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}
}
