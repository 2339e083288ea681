/*
 * Groups the input fields of one goods style. The name, goods number, price and market price are
 * EditText views, while attr_id is a plain string. Because the class holds views, current values
 * are read with getText() on each field when needed. attr_id stays null for a style until it is
 * set.
 */
package com.quatatec.tour.merchant.model;

import android.widget.EditText;

/**
 * 获取商品的款式
 * 
 */
public class GoodStyleModel {

	private EditText attr_goodsnumber;

	private EditText attr_goodsprice;

	private String attr_id;

	private EditText attr_marketprice;

	private EditText attr_name;

	public EditText getAttr_goodsnumber() {
		return attr_goodsnumber;
	}

	public EditText getAttr_goodsprice() {
		return attr_goodsprice;
	}

	public String getAttr_id() {
		return attr_id;
	}

	public EditText getAttr_marketprice() {
		return attr_marketprice;
	}

	public EditText getAttr_name() {
		return attr_name;
	}

	public void setAttr_goodsnumber(EditText attr_goodsnumber) {
		this.attr_goodsnumber = attr_goodsnumber;
	}

	public void setAttr_goodsprice(EditText attr_goodsprice) {
		this.attr_goodsprice = attr_goodsprice;
	}

	public void setAttr_id(String attr_id) {
		this.attr_id = attr_id;
	}

	public void setAttr_marketprice(EditText attr_marketprice) {
		this.attr_marketprice = attr_marketprice;
	}

	public void setAttr_name(EditText attr_name) {
		this.attr_name = attr_name;
	}

}
