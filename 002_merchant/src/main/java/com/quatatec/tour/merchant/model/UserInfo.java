/*
 * Holds a uid and a shopid as Strings with getter and setter pairs; it implements Serializable, so
 * it can be serialized whole.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class UserInfo implements Serializable{

	private String uid;

	private String shopid;

	public String getShopid() {
		return shopid;
	}

	public String getUid() {
		return uid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
