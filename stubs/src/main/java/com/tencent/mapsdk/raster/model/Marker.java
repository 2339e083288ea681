// Stand-in for the Tencent map SDK's Marker (outside code): a point on the map with icon, title and tag.
package com.tencent.mapsdk.raster.model;

/** A marker the map keeps and draws; changes redraw the map through the given callback. */
public final class Marker {
	private final MarkerOptions options;
	private final Runnable onChange;
	private boolean infoWindowShown;

	/** Made by the map's addMarker. */
	public Marker(MarkerOptions options, Runnable onChange) {
		this.options = options;
		this.onChange = onChange;
	}

	public Object getTag() {
		return options.tag;
	}

	public String getTitle() {
		return options.title;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public void setIcon(BitmapDescriptor icon) {
		options.icon = icon;
		onChange.run();
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		onChange.run();
	}

	/** For the map's drawing: icon, anchor and whether the title is shown. */
	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public float getAnchorU() {
		return options.anchorU;
	}

	public float getAnchorV() {
		return options.anchorV;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
