/*
 * Holds the reply to a save of a good's texts, which Gson fills from JSON: a res code and a msg.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

class AddGoodThirdResponse {
	private String res;
	private String msg;
	public String getMsg() {
		return msg;
	}
	public String getRes() {
		return res;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRes(String res) {
		this.res = res;
	}
	
}
