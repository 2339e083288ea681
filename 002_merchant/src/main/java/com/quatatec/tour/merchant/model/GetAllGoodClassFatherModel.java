package com.quatatec.tour.merchant.model;

import java.util.List;

/**
 * 一级商品分类; son holds its second-level classes (null when it has none).
 */
public class GetAllGoodClassFatherModel {

	private String id;
	private String classname;
	private List<GetAllGoodClassSonModel> son;

	public String getId() {
		return id;
	}

	public String getClassname() {
		return classname;
	}

	public List<GetAllGoodClassSonModel> getSon() {
		return son;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setSon(List<GetAllGoodClassSonModel> son) {
		this.son = son;
	}

}
