/*
 * Holds one city: its name, its code in zipcode and the districts under it as DistrictModel
 * objects. Together with ProvinceModel it forms a province, city and district tree.
 */
package com.quatatec.tour.merchant.model;

import java.util.List;

/**
 * 市; zipcode is the city code.
 */
public class CityModel {

	private String name;
	private String zipcode;
	private List<DistrictModel> districtList;

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public List<DistrictModel> getDistrictList() {
		return districtList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setDistrictList(List<DistrictModel> districtList) {
		this.districtList = districtList;
	}

}
