/*
 * Holds one order message with the same fields as OfficalMessageModel plus orderid, all kept as
 * strings. Only readstatus has a setter, so it is the one value that can change after the message
 * is built.
 */
package com.quatatec.tour.merchant.model;

/**
 * 订单消息; readstatus "0" is unread. orderid must be a decimal int.
 */
public class OrderMessageModel {

	private String id;
	private String title;
	private String subtime;
	private String content;
	private String readstatus;
	private String orderid;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtime() {
		return subtime;
	}

	public String getContent() {
		return content;
	}

	public String getReadstatus() {
		return readstatus;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setReadstatus(String readstatus) {
		this.readstatus = readstatus;
	}

}
