/*
 * Password-change request: one JSON string carrying the phone, the old password and the new one.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 修改密码
 */
public class ModifyPasswordRequest extends BaseRequest {

	private String param;// JSON: tel, newpwd, oldpwd

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
