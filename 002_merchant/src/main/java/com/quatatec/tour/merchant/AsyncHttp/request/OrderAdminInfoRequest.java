/*
 * Request for one order's details, by its int order id, which stays 0 until set.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 订单详情
 */
public class OrderAdminInfoRequest extends BaseRequest {

	private int orderid;// 订单id

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

}
