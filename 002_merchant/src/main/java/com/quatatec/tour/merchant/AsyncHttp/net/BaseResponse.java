/*
 * Holds a reply's code, res and msg. The is- checks compare msg with MsgCode constants, and the
 * res checks compare res with "0" or "1".
 */
package com.quatatec.tour.merchant.AsyncHttp.net;

public class BaseResponse {

	private int code;
	private String res;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getRes() {
		return res;
	}

	public boolean isError() {
		return MsgCode.ERROR.equals(msg);
	}

	public boolean isExists() {
		return MsgCode.EXISTS.equals(msg);
	}

	public boolean isNoExists() {
		return MsgCode.NOEXISTS.equals(msg);
	}

	/** 成功失败的判断 */
	public boolean isOK() {
		// Accepts either "ok" or "success" as msg; a null msg gives false.
		return MsgCode.OK.equals(msg) | "success".equals(msg);
	}
	
	/** 返回值为ok**/
	public boolean resOk(){
		// Calls equals on res itself, so a null res throws NullPointerException.
		return getRes().equals("0");
	}
	public boolean resStatusEqualOne(){
		return getRes().equals("1");
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRes(String res) {
		this.res = res;
	}

}
