/*
 * Request for a phone verification code; it holds only the phone number, unchecked, as a string.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 获取手机验证码
 */
public class GetTelveriyRequest extends BaseRequest {

	private String tel;// 手机号

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
