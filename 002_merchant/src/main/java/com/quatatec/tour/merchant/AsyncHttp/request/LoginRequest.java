package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 登录 (bususer/login) and the check of a stored login (Merchant/checksign, tel only).
 */
public class LoginRequest extends BaseRequest {

	private String tel;// 手机号
	private String pwd;// 密码

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
