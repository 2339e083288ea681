/*
 * Holds a CheckBox together with an int index, each read and replaced only through its own getter
 * and setter.
 */
package com.quatatec.tour.merchant.functions.goodmanagement;

import android.widget.CheckBox;

class MyModel {

	private CheckBox box;

	private int index; // 元素的index

	/** 返回CheckBox **/
	public CheckBox getBox() {
		return box;
	}

	/** 设置CheckBox **/
	public void setBox(CheckBox box) {
		this.box = box;
	}

	/** 返回元素index **/
	public int getIndex() {
		return index;
	}

	/** 设置元素index **/
	public void setIndex(int index) {
		this.index = index;
	}

}
