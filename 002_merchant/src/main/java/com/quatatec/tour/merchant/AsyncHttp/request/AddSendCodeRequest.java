package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * Pairs a sendcode with a uid. There is no constructor, so both start null until set.
 */
public class AddSendCodeRequest  extends BaseRequest{

	private String sendcode;//激活码
	private String uid;  //用户id
	/**
	 * @return the sendcode
	 */
	public String getSendcode() {
		return sendcode;
	}
	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}
	/**
	 * @param sendcode the sendcode to set
	 */
	public void setSendcode(String sendcode) {
		this.sendcode = sendcode;
	}
	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
