/*
 * Request for a goods item's specifications, keyed by the goods id held as a string.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 获取商品规格
 */
public class GetGoodSattrRequest extends BaseRequest {

	private String id;// 商品id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
