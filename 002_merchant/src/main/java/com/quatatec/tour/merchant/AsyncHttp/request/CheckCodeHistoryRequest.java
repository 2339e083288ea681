package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 核销历史
 */
public class CheckCodeHistoryRequest extends BaseRequest {
	
	private String shopid;
	private String someday;
	/**
	 * Primitive int, so an unset page reads 0. someday is passed through as given, with no format
	 * check.
	 */
	private int page;
	/**
	 * @return the shopid
	 */
	public String getShopid() {
		return shopid;
	}
	/**
	 * @return the someday
	 */
	public String getSomeday() {
		return someday;
	}
	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @param shopid the shopid to set
	 */
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * @param someday the someday to set
	 */
	public void setSomeday(String someday) {
		this.someday = someday;
	}
	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}
	
}
