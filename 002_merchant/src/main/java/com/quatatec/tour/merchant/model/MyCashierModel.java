/*
 * Carries a message, a jump URL and an integer account state; unlike the two String fields,
 * accountstate reads 0 rather than null when never set.
 */
package com.quatatec.tour.merchant.model;

public class MyCashierModel {

	private String msg;

	private String jumpurl;

	private int accountstate;

	public int getAccountstate() {
		return accountstate;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public String getMsg() {
		return msg;
	}

	public void setAccountstate(int accountstate) {
		this.accountstate = accountstate;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
