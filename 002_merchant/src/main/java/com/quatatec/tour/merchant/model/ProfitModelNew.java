/*
 * Holds one profit entry for an order: confirm time, goods count, stock flag, order message, pay
 * name, phone, order amount and goods name, all as Strings. The only constructor takes orderamout
 * and goodsname, so every instance starts with those two set and the other six null until their
 * setters run.
 */
package com.quatatec.tour.merchant.model;

public class ProfitModelNew {
	private String confirm_time;//确认时间

	private String goodsnumber;//商品数

	private String isinvent;//是否是库存商品

	private String ordermessage;

	private String payname;

	private String tel;

	private String orderamout;

	private String goodsname;

	/**
	 * There is no no-argument constructor, so new ProfitModelNew() does not compile; callers must
	 * pass both values, though either may still be null.
	 */
	public ProfitModelNew(String orderamout, String goodsname) {
		this.orderamout = orderamout;
		this.goodsname = goodsname;
	}

	public String getConfirm_time() {
		return confirm_time;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public String getIsinvent() {
		return isinvent;
	}

	public String getOrderamout() {
		return orderamout;
	}

	public String getOrdermessage() {
		return ordermessage;
	}

	public String getPayname() {
		return payname;
	}

	public String getTel() {
		return tel;
	}

	public void setConfirm_time(String confirm_time) {
		this.confirm_time = confirm_time;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public void setIsinvent(String isinvent) {
		this.isinvent = isinvent;
	}

	public void setOrderamout(String orderamout) {
		this.orderamout = orderamout;
	}

	public void setOrdermessage(String ordermessage) {
		this.ordermessage = ordermessage;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
