/*
 * Request that marks one message as read, chosen by its string id and its int type. The type stays
 * 0 until set, which is neither listed kind.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 消息设为已读
 */
public class MessageNumRequest extends BaseRequest {

	private int type;// 1 公告, 2 订单消息
	private String id;// 消息id

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
