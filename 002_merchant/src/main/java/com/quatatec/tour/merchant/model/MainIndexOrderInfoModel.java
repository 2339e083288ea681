/*
 * Carries four values for the main index page, allnum, alredy, messagenum and ready, all as
 * strings, so a caller must parse them before any arithmetic. It implements Serializable, so an
 * instance can be passed as an Intent or Bundle extra.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class MainIndexOrderInfoModel implements Serializable {
	
	private String allnum;

	private String alredy;

	private String messagenum;

	private String ready;

	public String getAllnum() {
		return allnum;
	}

	public String getAlredy() {
		return alredy;
	}

	public String getMessagenum() {
		return messagenum;
	}

	public String getReady() {
		return ready;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	public void setAlredy(String alredy) {
		this.alredy = alredy;
	}

	public void setMessagenum(String messagenum) {
		this.messagenum = messagenum;
	}

	public void setReady(String ready) {
		this.ready = ready;
	}
	

}
