/*
 * Holds a single class name, readable through a getter and with no setter.
 */
package com.quatatec.tour.merchant.model;

/**
 * 店铺分类标签.
 */
public class ClassifyModel {

	private String className;

	public String getClassName() {
		return className;
	}

}
