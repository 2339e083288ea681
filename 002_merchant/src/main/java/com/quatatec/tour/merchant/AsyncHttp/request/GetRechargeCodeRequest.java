/*
 * Request for a recharge verification code, sent as one JSON string with name, ID number and shop
 * id.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 获取充值验证码
 */
public class GetRechargeCodeRequest extends BaseRequest {

	private String param;// JSON: Name, IdNo, shopsid

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
