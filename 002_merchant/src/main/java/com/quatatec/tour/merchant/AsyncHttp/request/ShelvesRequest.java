/*
 * Request for one goods item's details, keyed by the goods id held as a string.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 商品详情
 */
public class ShelvesRequest extends BaseRequest {

	private String id;// 商品id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
