/*
 * Holds one district's name and code, the bottom level beneath CityModel's districtList, with
 * plain getters and setters.
 */
package com.quatatec.tour.merchant.model;

/**
 * 区县.
 */
public class DistrictModel {

	private String name;
	private String zipcode;

	public String getName() {
		return name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

}
