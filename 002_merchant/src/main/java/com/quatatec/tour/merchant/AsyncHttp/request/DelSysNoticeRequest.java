package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * Both ids are Strings and start null. No constructor sets them, so set both before use.
 */
public class DelSysNoticeRequest extends BaseRequest {
	private String noticeid;//公告id
	private String shopid;  //商户id
	/**
	 * @return the noticeid
	 */
	public String getNoticeid() {
		return noticeid;
	}
	/**
	 * @return the shopid
	 */
	public String getShopid() {
		return shopid;
	}
	/**
	 * @param noticeid the noticeid to set
	 */
	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}
	/**
	 * @param shopid the shopid to set
	 */
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	
}
