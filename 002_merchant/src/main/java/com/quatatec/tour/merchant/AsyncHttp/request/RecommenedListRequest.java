/*
 * Request for a recommend list. Both fields, the list type and the user id, are strings, so the
 * type travels as text such as "1".
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 推荐列表
 */
public class RecommenedListRequest extends BaseRequest {

	private String type;// 1 商户, 2 用户
	private String uid;// 用户id

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
