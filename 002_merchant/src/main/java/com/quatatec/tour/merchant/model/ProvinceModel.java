/*
 * Holds one province: its name, its code in zipcode and its cities as CityModel objects. It is the
 * top level of the tree that CityModel and DistrictModel continue.
 */
package com.quatatec.tour.merchant.model;

import java.util.List;

/**
 * 省; zipcode is the province code.
 */
public class ProvinceModel {

	private String name;
	private String zipcode;
	private List<CityModel> cityList;

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

}
