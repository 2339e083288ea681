package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 核销码核销
 */
public class CheckCodeDestructRequest extends BaseRequest {

	/**
	 * Same fields as CheckCodeRequest, but a separate type, so the two cannot stand in for each
	 * other.
	 */
	private String shopid;
	private String xcode;
	/**
	 * @return the shopid
	 */
	public String getShopid() {
		return shopid;
	}
	/**
	 * @return the xcode
	 */
	public String getXcode() {
		return xcode;
	}
	/**
	 * @param shopid the shopid to set
	 */
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * @param xcode the xcode to set
	 */
	public void setXcode(String xcode) {
		this.xcode = xcode;
	}

	
}
