/*
 * Holds one theme that a merchant can add: an id, an image value, a name and a title. Each is a
 * string read and written through plain accessors with no checks, and stays null until its setter
 * runs.
 */
package com.quatatec.tour.merchant.model;

/**
 * 获取商户所能添加的所有的主题
 *
 */
public class GetAllThemeModel {
	
	private String id;

	private String themeimg;

	private String themename;

	private String themetitle;

	public String getId() {
		return id;
	}

	public String getThemeimg() {
		return themeimg;
	}

	public String getThemename() {
		return themename;
	}

	public String getThemetitle() {
		return themetitle;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setThemeimg(String themeimg) {
		this.themeimg = themeimg;
	}

	public void setThemename(String themename) {
		this.themename = themename;
	}

	public void setThemetitle(String themetitle) {
		this.themetitle = themetitle;
	}
	
	
	
	

}
