/*
 * Holds five String values (bankNo, bankId, userIdName, userIdNo and phone) behind plain getters
 * and setters. No constructor takes them, so each must be set on its own, and an unset one stays
 * null.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class CashierGetBankAuth extends BaseRequest {

	/**
	 * Kept as String, so no format or length is enforced.
	 */
	private String bankNo;
	private String bankId;
	private String userIdName;
	private String userIdNo;
	private String phone;
	
	public String getBankNo() {
		return bankNo;
	}
	
	public String getBankId() {
		return bankId;
	}
	
	public String getUserIdName() {
		return userIdName;
	}
	
	public String getUserIdNo() {
		return userIdNo;
	}
	
	public String getPhone() {
		return phone;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	
	public void setUserIdName(String userIdName) {
		this.userIdName = userIdName;
	}
	
	public void setUserIdNo(String userIdNo) {
		this.userIdNo = userIdNo;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
