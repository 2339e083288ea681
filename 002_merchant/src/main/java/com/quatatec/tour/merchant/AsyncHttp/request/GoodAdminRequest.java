/*
 * Request for one goods item's information, by its int id, which stays 0 until set.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 商品信息
 */
public class GoodAdminRequest extends BaseRequest {

	private int id;// 商品id

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
