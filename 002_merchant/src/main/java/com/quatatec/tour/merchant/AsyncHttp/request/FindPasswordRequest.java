/*
 * Password-reset request carrying one JSON string with the phone, the new password and the
 * validation code.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 找回密码
 */
public class FindPasswordRequest extends BaseRequest {

	private String param;// JSON: tel, newpwd, validateCode

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
