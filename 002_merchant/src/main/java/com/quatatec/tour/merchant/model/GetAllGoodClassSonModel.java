/*
 * Holds one second-level goods class as strings: id, classname and parentid. Objects of this type
 * fill the son list of GetAllGoodClassFatherModel.
 */
package com.quatatec.tour.merchant.model;

/**
 * 二级商品分类.
 */
public class GetAllGoodClassSonModel {

	private String id;
	private String classname;
	private String parentid;

	public String getId() {
		return id;
	}

	public String getClassname() {
		return classname;
	}

	public String getParentid() {
		return parentid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

}
