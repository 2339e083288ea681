/*
 * Request for a user's recommend code; the user id is kept as a string, not a number.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 我的推荐码
 */
public class GetMyCodeRequest extends BaseRequest {

	private String uid;// 用户id

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
