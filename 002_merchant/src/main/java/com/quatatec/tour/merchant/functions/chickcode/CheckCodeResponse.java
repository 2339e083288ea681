/*
 * Gson target for code check replies, holding the res status string and the msg text shown in
 * dialogs.
 */
package com.quatatec.tour.merchant.functions.chickcode;

class CheckCodeResponse {
	private String msg;
    private String res;
    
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
