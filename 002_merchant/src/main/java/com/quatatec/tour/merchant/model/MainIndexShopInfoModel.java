/*
 * Holds one shop summary as text: shop name, submit time, a mobile value, level, today's sales and
 * a cashier status. Each field has a plain getter and setter with no parsing or checks. Every
 * field is a String, so the whole object can pass through Java serialization.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class MainIndexShopInfoModel implements Serializable {

	private String shopname;

	private String submitTime;

	/**
	 * Capitalised field name; setSendMobile assigns it without this. because its parameter differs
	 * from it only in case.
	 */
	private String SendMobile;

	private String level;

	private String todaysales;

	private String mycashierstatus;

	public String getLevel() {
		return level;
	}


	public String getMycashierstatus() {
		return mycashierstatus;
	}

	public String getSendMobile() {
		return SendMobile;
	}

	public String getShopname() {
		return shopname;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public String getTodaysales() {
		return todaysales;
	}

	public void setLevel(String level) {
		this.level = level;
	}


	public void setMycashierstatus(String mycashierstatus) {
		this.mycashierstatus = mycashierstatus;
	}

	public void setSendMobile(String sendMobile) {
		SendMobile = sendMobile;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public void setTodaysales(String todaysales) {
		this.todaysales = todaysales;
	}


}
