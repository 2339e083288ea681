/*
 * Request to cancel an order: the order id as an int, which stays 0 until set, plus the reason as
 * text.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 撤销订单
 */
public class CancelOrderRequest extends BaseRequest {

	private String content;// 撤销原因
	private int orderid;// 订单id

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getOrderid() {
		return orderid;
	}

	public void setOrderid(int orderid) {
		this.orderid = orderid;
	}

}
