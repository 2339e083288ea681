/*
 * Carries four text blocks of a goods item's content: info, introduce, others and selfs. Each is a
 * string that stays null until set and is returned exactly as stored.
 */
package com.quatatec.tour.merchant.model;

/**
 * 获取商品内容
 *
 */
public class GetGoodsContentModel {

	private String info;

	private String introduce;

	private String others;

	private String selfs;

	public String getInfo() {
		return info;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getOthers() {
		return others;
	}

	public String getSelfs() {
		return selfs;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setOthers(String others) {
		this.others = others;
	}

	public void setSelfs(String selfs) {
		this.selfs = selfs;
	}
	
	
}
