/*
 * Holds one row of an order list: recipient, address, total amount, order id, order number, order
 * time, a status, a t_state value and a username. All nine fields are Strings with matching getter
 * and setter pairs and no validation. The class implements Serializable, so a row can be passed on
 * as a whole.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class OrderManagementModel implements Serializable {

	private String addname;//配送至
	
	private String address;//地址
	
	private String orderamout;//订单总金额
	
	/**
	 * orderid and ordersn are separate fields, so setting one leaves the other unchanged, and a
	 * caller that reads both must fill both.
	 */
	private String orderid;//订单ID
	
	private String ordersn;//订单号
	
	private String ordertime;//下单时间
	
	private String status;//状态
	
	private String t_state;//物流状态
	
	/**
	 * username is independent of addname; the two may differ for the same row.
	 */
	private String username;

	public String getAddname() {
		return addname;
	}

	public void setAddname(String addname) {
		this.addname = addname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrderamout() {
		return orderamout;
	}

	public void setOrderamout(String orderamout) {
		this.orderamout = orderamout;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getT_state() {
		return t_state;
	}

	public void setT_state(String t_state) {
		this.t_state = t_state;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	
	
}
