/*
 * Request for adding goods specifications: a single JSON string naming the goods and its
 * attributes.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 添加商品规格
 */
public class AddGoodsSencondRequest extends BaseRequest {

	private String param;// JSON: attr_goodsid, goods_attr

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
