/*
 * Feedback request: the sender's user id as an int, which is 0 until set, and three strings: the
 * feedback text, its source, and contact details. These are plain getter and setter pairs with no
 * checks.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 意见反馈
 */
public class FeedBackRequest extends BaseRequest {

	private int uid;// 用户id
	private String content;// 反馈内容
	private String from_to;// 来源
	private String contact;// 联系方式

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFrom_to() {
		return from_to;
	}

	public void setFrom_to(String from_to) {
		this.from_to = from_to;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

}
