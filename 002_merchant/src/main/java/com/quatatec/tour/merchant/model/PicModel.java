/*
 * Holds up to four image values in the fixed slots imga through imgd. Each slot is an independent
 * String with its own accessor pair, and an unset slot reads as null.
 */
package com.quatatec.tour.merchant.model;

public class PicModel {

	private String imga;

	private String imgb;

	private String imgc;

	private String imgd;

	public String getImga() {
		return imga;
	}

	public String getImgb() {
		return imgb;
	}

	public String getImgc() {
		return imgc;
	}

	public String getImgd() {
		return imgd;
	}

	public void setImga(String imga) {
		this.imga = imga;
	}

	public void setImgb(String imgb) {
		this.imgb = imgb;
	}

	public void setImgc(String imgc) {
		this.imgc = imgc;
	}

	public void setImgd(String imgd) {
		this.imgd = imgd;
	}

}
