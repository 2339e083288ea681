package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 注册. No caller in the tree names its fields; like findPwd it sends one JSON param.
 */
public class RegisterRequest extends BaseRequest {

	private String param;// JSON of the register form

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
