package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 核销码验证
 */
public class CheckCodeRequest extends BaseRequest {
	
	/**
	 * Same shopid and xcode pair as CheckCodeDestructRequest. Both stay null until set.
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
