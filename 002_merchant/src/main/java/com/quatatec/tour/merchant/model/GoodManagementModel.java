/*
 * Holds one row of a goods list: id, name, number, price, unit, thumbnail, add time, sale time,
 * sale number, and the audits, issale and status values. Every field is a string with a plain
 * getter and setter and no checks, so a field never set reads back as null. Unlike GoodInfoModel,
 * goodsthumb here is a single string, not a map.
 */
package com.quatatec.tour.merchant.model;

/**
 * 获取商品信息
 * 
 */
public class GoodManagementModel {

	private String addtime;

	private String audits;

	private String goodsname;

	private String goodsnumber;

	private String goodsprice;

	private String goodsthumb;

	private String id;

	private String issale;

	private String sale_time;

	private String salenum;

	/**
	 * status, audits and issale are stored as the raw text given, and this class does not
	 * interpret them.
	 */
	private String status;

	private String unit;

	public String getAddtime() {
		return addtime;
	}

	public String getAudits() {
		return audits;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public String getGoodsthumb() {
		return goodsthumb;
	}

	public String getId() {
		return id;
	}

	public String getIssale() {
		return issale;
	}

	public String getSale_time() {
		return sale_time;
	}

	public String getSalenum() {
		return salenum;
	}

	public String getStatus() {
		return status;
	}

	public String getUnit() {
		return unit;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setAudits(String audits) {
		this.audits = audits;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public void setGoodsthumb(String goodsthumb) {
		this.goodsthumb = goodsthumb;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIssale(String issale) {
		this.issale = issale;
	}

	public void setSale_time(String sale_time) {
		this.sale_time = sale_time;
	}

	public void setSalenum(String salenum) {
		this.salenum = salenum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
