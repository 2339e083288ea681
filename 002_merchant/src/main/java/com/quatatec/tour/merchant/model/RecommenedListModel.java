/*
 * Holds one list entry as a username and an addtime string, each with a getter and setter, and
 * implements Serializable.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class RecommenedListModel implements Serializable{

	private String username;

	private String addtime;

	public String getAddtime() {
		return addtime;
	}

	public String getUsername() {
		return username;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
