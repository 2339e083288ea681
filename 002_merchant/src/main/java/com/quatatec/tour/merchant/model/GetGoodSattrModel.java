/*
 * Holds one attribute row of a goods item: the goods id, its own attr id, a name, a goods number,
 * a price and a market price. All of them are strings stored as given. Code doing arithmetic with
 * the number or the prices must parse them first and handle null or non-numeric text, which
 * Double.parseDouble or Integer.parseInt reject with an exception.
 */
package com.quatatec.tour.merchant.model;

public class GetGoodSattrModel {
	
	private String attr_goodsid;

	private String attr_goodsnumber;

	private String attr_goodsprice;

	private String attr_id;

	private String attr_marketprice;

	private String attr_name;

	public String getAttr_goodsid() {
		return attr_goodsid;
	}

	public String getAttr_goodsnumber() {
		return attr_goodsnumber;
	}

	public String getAttr_goodsprice() {
		return attr_goodsprice;
	}

	public String getAttr_id() {
		return attr_id;
	}

	public String getAttr_marketprice() {
		return attr_marketprice;
	}

	public String getAttr_name() {
		return attr_name;
	}

	public void setAttr_goodsid(String attr_goodsid) {
		this.attr_goodsid = attr_goodsid;
	}

	public void setAttr_goodsnumber(String attr_goodsnumber) {
		this.attr_goodsnumber = attr_goodsnumber;
	}

	public void setAttr_goodsprice(String attr_goodsprice) {
		this.attr_goodsprice = attr_goodsprice;
	}

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public void setAttr_marketprice(String attr_marketprice) {
		this.attr_marketprice = attr_marketprice;
	}

	public void setAttr_name(String attr_name) {
		this.attr_name = attr_name;
	}

	
	
	

}
