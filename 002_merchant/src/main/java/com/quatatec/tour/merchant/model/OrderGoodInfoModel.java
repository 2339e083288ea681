/*
 * Describes one goods line of an order: an id, a goodsn value, name, count, price, a total and an
 * isinvent flag. All seven fields are Strings with plain accessors and no derivation between them.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

public class OrderGoodInfoModel implements Serializable{

	private String id;
	
	private String goodsn;
	
	private String goodsname;
	
	private String goodsnumber;
	
	private String goodsprice;
	
	/**
	 * Kept exactly as set. It is not computed from goodsnumber and goodsprice, so a count of "2"
	 * and a price of "3.50" still leave total at whatever the caller stored.
	 */
	private String total;
	
	private String isinvent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoodsn() {
		return goodsn;
	}

	public void setGoodsn(String goodsn) {
		this.goodsn = goodsn;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getIsinvent() {
		return isinvent;
	}

	public void setIsinvent(String isinvent) {
		this.isinvent = isinvent;
	}
	
	
	
	
}
