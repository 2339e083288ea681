package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 登录. No caller in the tree names its fields; like findPwd it sends one JSON param.
 */
public class LoginRequest extends BaseRequest {

	private String param;// JSON: tel, pwd

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
