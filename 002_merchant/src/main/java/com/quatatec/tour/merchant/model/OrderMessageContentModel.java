/*
 * Carries a short order message as text: a goods count, order id, total price and submit time,
 * with getters and setters and nothing derived between them. Unlike several sibling models, it
 * does not implement Serializable.
 */
package com.quatatec.tour.merchant.model;

public class OrderMessageContentModel {

	private String goodsnum;

	private String orderid;

	private String totalPrice;

	private String subtime;

	public String getGoodsnum() {
		return goodsnum;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getSubtime() {
		return subtime;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setSubtime(String subtime) {
		this.subtime = subtime;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

}
