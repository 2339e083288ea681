/*
 * Holds the details of a single order as text: delivery contact, address and time, amount and
 * discount, invoice flags, payment data, a group of flow-prefixed values, a group of t_-prefixed
 * values, and the shop name. Each getter and setter copies the reference without conversion, so
 * amounts, times and flags leave exactly as they were set, and an unset field reads as null. Every
 * field is a String, so an instance can be serialized whole.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class OrderBaseInfoModel implements Serializable{

	private String sendtime;//配送时间

	private String addname;//姓名

	private String address;//地址

	private String cellphone;//配送电话
	
	private String code;
	
	private String company;
	
	/**
	 * discount and discountway are separate values; nothing here applies the discount to
	 * orderamout or checks that the two agree.
	 */
	private String discount;
	
	private String discountway;
	
	private String flowname;
	
	/**
	 * flowname, flownno and flowntel form one group that is set field by field; filling one leaves
	 * the others as they were.
	 */
	private String flownno;
	
	private String flowntel;
	
	private String invcontent;
	
	/**
	 * Flag values are held as Strings, not booleans, and the class restricts them to no particular
	 * set of values.
	 */
	private String isinv;
	
	private String isinvent;
	
	/**
	 * The amount stays text, so any format or rounding is whatever the caller passed to the
	 * setter.
	 */
	private String orderamout;
	
	private String ordermessage;
	
	private String orderstatu;
	
	/**
	 * pay_status is stored apart from orderstatu; the class does not keep the two in step.
	 */
	private String pay_status;
	
	private String payname;
	
	private String paytime;
	
	private String paytype;
	
	/**
	 * t_reason, t_state, t_time, t_total and t_type are independent values with no ordering or
	 * consistency enforced between them.
	 */
	private String t_reason;
	
	private String t_state;
	
	private String t_time;
	
	private String t_total;
	
	private String t_type;

	private String waydate;
	
	/**
	 * Shop name for the order, held alongside the per-order fields and set independently of them.
	 */
	private String shopname;
	
	
	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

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

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getDiscountway() {
		return discountway;
	}

	public void setDiscountway(String discountway) {
		this.discountway = discountway;
	}

	public String getFlowname() {
		return flowname;
	}

	public void setFlowname(String flowname) {
		this.flowname = flowname;
	}

	public String getFlownno() {
		return flownno;
	}

	public void setFlownno(String flownno) {
		this.flownno = flownno;
	}

	public String getFlowntel() {
		return flowntel;
	}

	public void setFlowntel(String flowntel) {
		this.flowntel = flowntel;
	}

	public String getInvcontent() {
		return invcontent;
	}

	public void setInvcontent(String invcontent) {
		this.invcontent = invcontent;
	}

	public String getIsinv() {
		return isinv;
	}

	public void setIsinv(String isinv) {
		this.isinv = isinv;
	}

	public String getIsinvent() {
		return isinvent;
	}

	public void setIsinvent(String isinvent) {
		this.isinvent = isinvent;
	}

	public String getOrderamout() {
		return orderamout;
	}

	public void setOrderamout(String orderamout) {
		this.orderamout = orderamout;
	}

	public String getOrdermessage() {
		return ordermessage;
	}

	public void setOrdermessage(String ordermessage) {
		this.ordermessage = ordermessage;
	}

	public String getOrderstatu() {
		return orderstatu;
	}

	public void setOrderstatu(String orderstatu) {
		this.orderstatu = orderstatu;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getPayname() {
		return payname;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getT_reason() {
		return t_reason;
	}

	public void setT_reason(String t_reason) {
		this.t_reason = t_reason;
	}

	public String getT_state() {
		return t_state;
	}

	public void setT_state(String t_state) {
		this.t_state = t_state;
	}

	// alias of t_total
	public String getT_tatal() {
		return t_total;
	}

	/**
	 * Writes the same t_total field as setT_total, so both accessor pairs share one value:
	 * setT_tatal("5") followed by getT_total() returns "5".
	 */
	public void setT_tatal(String t_total) {
		this.t_total = t_total;
	}

	public String getT_time() {
		return t_time;
	}

	public void setT_time(String t_time) {
		this.t_time = t_time;
	}

	/**
	 * Returns the same field as getT_tatal, so a value set through either setter shows up here.
	 */
	public String getT_total() {
		return t_total;
	}

	public void setT_total(String t_total) {
		this.t_total = t_total;
	}

	public String getT_type() {
		return t_type;
	}

	public void setT_type(String t_type) {
		this.t_type = t_type;
	}

	public String getWaydate() {
		return waydate;
	}

	public void setWaydate(String waydate) {
		this.waydate = waydate;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	
	
	
	

	
}
