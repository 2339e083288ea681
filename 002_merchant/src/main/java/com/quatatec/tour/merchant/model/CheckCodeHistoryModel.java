/*
 * Holds one entry of the check-code history: a goods name and price, a phone number, an update
 * time and an xcode. All are strings passed through plain getters and setters with no checks, so
 * any field that was never set reads back as null.
 */
package com.quatatec.tour.merchant.model;

/**
 * 验证码管理历史记录模型
 *
 */
public class CheckCodeHistoryModel {
	
	private String goodsname;

	private String goodsprice;

	private String phone;

	private String updatetime;

	private String xcode;

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public String getPhone() {
		return phone;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getXcode() {
		return xcode;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setXcode(String xcode) {
		this.xcode = xcode;
	}
	
	
	
	

}
