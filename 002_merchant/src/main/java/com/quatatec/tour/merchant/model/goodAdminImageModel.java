/*
 * Pairs an image key with a URL string; both are plain mutable fields with no checks.
 */
package com.quatatec.tour.merchant.model;

public class goodAdminImageModel {

	private String imagekey;

	private String url;

	public String getImagekey() {
		return imagekey;
	}

	public String getUrl() {
		return url;
	}

	public void setImagekey(String imagekey) {
		this.imagekey = imagekey;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
