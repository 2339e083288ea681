/*
 * Holds one official notice, all as strings: id, title, subtime, content and readstatus. Only
 * readstatus has a setter, so it is the one field that can change after loading.
 */
package com.quatatec.tour.merchant.model;

/**
 * 官方公告; readstatus "0" is unread.
 */
public class OfficalMessageModel {

	private String id;
	private String title;
	private String subtime;
	private String content;
	private String readstatus;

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

	public void setReadstatus(String readstatus) {
		this.readstatus = readstatus;
	}

}
