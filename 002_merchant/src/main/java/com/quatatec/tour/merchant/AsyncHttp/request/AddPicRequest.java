package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.File;

/**
 * Four image slots, a to d, each paired by letter with an ischange int. Files start null and the
 * ints start 0 until set.
 */
public class AddPicRequest  extends BaseRequest {

	/**
	 * The user id is a String here but an int in AddShopRequest, so convert it when copying
	 * between the two.
	 */
	private String bususerid;  //用户id
	private File imga;
	private int ischangea;
	private File imgb;
	private int ischangeb;
	private File imgc;
	private int ischangec;
	private File imgd;
	private int ischanged;
	
	/**
	 * @return the bususerid
	 */
	public String getBususerid() {
		return bususerid;
	}
	/**
	 * @return the imga
	 */
	public File getImga() {
		return imga;
	}
	/**
	 * @return the imgb
	 */
	public File getImgb() {
		return imgb;
	}
	/**
	 * @return the imgc
	 */
	public File getImgc() {
		return imgc;
	}
	/**
	 * @return the imgd
	 */
	public File getImgd() {
		return imgd;
	}
	/**
	 * @return the ischangea
	 */
	public int getIschangea() {
		return ischangea;
	}
	/**
	 * @return the ischangeb
	 */
	public int getIschangeb() {
		return ischangeb;
	}
	/**
	 * @return the ischangec
	 */
	public int getIschangec() {
		return ischangec;
	}
	/**
	 * @return the ischanged
	 */
	public int getIschanged() {
		return ischanged;
	}
	/**
	 * @param bususerid the bususerid to set
	 */
	public void setBususerid(String bususerid) {
		this.bususerid = bususerid;
	}
	/**
	 * @param imga the imga to set
	 */
	public void setImga(File imga) {
		this.imga = imga;
	}
	/**
	 * @param imgb the imgb to set
	 */
	public void setImgb(File imgb) {
		this.imgb = imgb;
	}
	/**
	 * @param imgc the imgc to set
	 */
	public void setImgc(File imgc) {
		this.imgc = imgc;
	}
	/**
	 * @param imgd the imgd to set
	 */
	public void setImgd(File imgd) {
		this.imgd = imgd;
	}
	/**
	 * @param ischangea the ischangea to set
	 */
	public void setIschangea(int ischangea) {
		this.ischangea = ischangea;
	}
	/**
	 * @param ischangeb the ischangeb to set
	 */
	public void setIschangeb(int ischangeb) {
		this.ischangeb = ischangeb;
	}
	/**
	 * @param ischangec the ischangec to set
	 */
	public void setIschangec(int ischangec) {
		this.ischangec = ischangec;
	}
	/**
	 * @param ischanged the ischanged to set
	 */
	public void setIschanged(int ischanged) {
		this.ischanged = ischanged;
	}

	
	
	
}
