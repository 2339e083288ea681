/*
 * Holds the reply to a good-content load, which Gson fills from JSON: a res code and an attr model
 * carrying the four texts.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import com.quatatec.tour.merchant.model.GetGoodsContentModel;

class GetGoodsContentResponse {
	private String res;
	private GetGoodsContentModel attr;
	public GetGoodsContentModel getAttr() {
		return attr;
	}
	public String getRes() {
		return res;
	}
	public void setAttr(GetGoodsContentModel attr) {
		this.attr = attr;
	}
	public void setRes(String res) {
		this.res = res;
	}
	
}
