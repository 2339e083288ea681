package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 删除订单消息. No caller in the tree; same fields as DelSysNoticeRequest.
 */
public class DelOrderMessageRequest extends BaseRequest {

	private String noticeid;// 消息id
	private String shopid;// 商户id

	public String getNoticeid() {
		return noticeid;
	}

	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

}
