/*
 * Request that opens a cashier; the whole opening form travels as one JSON string in param.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 开通收银台
 */
public class OpenCashierRequest extends BaseRequest {

	private String param;// JSON of the opening form

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
