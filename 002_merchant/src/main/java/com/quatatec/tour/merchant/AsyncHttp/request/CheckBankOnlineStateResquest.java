/*
 * Pairs a shop id with a phone number as strings, settable through the two-argument constructor or
 * through setters; toString prints both for logging.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class CheckBankOnlineStateResquest extends BaseRequest {
	private String shopsid;
	private String phone;
	public CheckBankOnlineStateResquest(String shopsid, String phone) {
		super();
		this.shopsid = shopsid;
		this.phone = phone;
	}
	/**
	 * Leaves both values null until the setters run.
	 */
	public CheckBankOnlineStateResquest() {
		super();
	}
	public String getPhone() {
		return phone;
	}
	public String getShopsid() {
		return shopsid;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setShopsid(String shopsid) {
		this.shopsid = shopsid;
	}
	@Override
	public String toString() {
		return "CheckBankOnlineStateResquest [shopsid=" + shopsid + ", phone="
				+ phone + "]";
	}
	
}
