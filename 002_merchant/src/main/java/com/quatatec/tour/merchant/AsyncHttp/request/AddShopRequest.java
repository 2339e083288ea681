package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shop registration data with four image files. There is no constructor, so references start null
 * and bususerid starts 0.
 */
public class AddShopRequest  extends BaseRequest {
	
	private String address;  //地址
	/**
	 * Held as an int here, while AddPicRequest keeps bususerid as a String.
	 */
	private int bususerid;  //用户id
	private String city;  //市
	private String classname;  //类别名
	private String district;  //地区
	/**
	 * Each image field stays null until set. The getter returns the same File reference that was
	 * stored.
	 */
	private File idpos;  //手持身份证
	private File idsop;  //身份证正反面
    private String introduce;  //商户介绍
    private File licensepos;   //手持营业执照
    private File licensesop;   //营业执照正反面
    private String province;   //省
    private String sendcode;  // 激活码
    private String shopname;  //商户名
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the bususerid
	 */
	public int getBususerid() {
		return bususerid;
	}
	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}
	/**
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}
	/**
	 * @return the idpos
	 */
	public File getIdpos() {
		return idpos;
	}
	/**
	 * @return the idsop
	 */
	public File getIdsop() {
		return idsop;
	}
	/**
	 * @return the introduce
	 */
	public String getIntroduce() {
		return introduce;
	}
	/**
	 * @return the licensepos
	 */
	public File getLicensepos() {
		return licensepos;
	}
	/**
	 * @return the licensesop
	 */
	public File getLicensesop() {
		return licensesop;
	}
	/**
	 * @return the province
	 */
	public String getProvince() {
		return province;
	}
	/**
	 * @return the sendcode
	 */
	public String getSendcode() {
		return sendcode;
	}
	/**
	 * @return the shopname
	 */
	public String getShopname() {
		return shopname;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param bususerid the bususerid to set
	 */
	public void setBususerid(int bususerid) {
		this.bususerid = bususerid;
	}
	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * @param district the district to set
	 */
	public void setDistrict(String district) {
		this.district = district;
	}
	/**
	 * @param idpos the idpos to set
	 */
	public void setIdpos(File idpos) {
		this.idpos = idpos;
	}
	/**
	 * @param idsop the idsop to set
	 */
	public void setIdsop(File idsop) {
		this.idsop = idsop;
	}
	/**
	 * @param introduce the introduce to set
	 */
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	/**
	 * @param licensepos the licensepos to set
	 */
	public void setLicensepos(File licensepos) {
		this.licensepos = licensepos;
	}
	/**
	 * @param licensesop the licensesop to set
	 */
	public void setLicensesop(File licensesop) {
		this.licensesop = licensesop;
	}
	/**
	 * @param province the province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * @param sendcode the sendcode to set
	 */
	public void setSendcode(String sendcode) {
		this.sendcode = sendcode;
	}
	/**
	 * @param shopname the shopname to set
	 */
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	/**
	 * @return the classname
	 */
	public String getClassname() {
		return classname;
	}
	/**
	 * @param classname the classname to set
	 */
	public void setClassname(String classname) {
		this.classname = classname;
	}

	
    
	/*
	 * The add-shop form's names: each sets the field above that holds the same value; travel type,
	 * contact name and contact phone (the registered phone) have fields of their own.
	 */
	private int travelType;  //行业
	private String contactName;  //联系人
	private String contactPhone;  //联系电话

	public int getTravelType() {
		return travelType;
	}

	public void setTravelType(int travelType) {
		this.travelType = travelType;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setName(String name) {
		this.shopname = name;
	}

	public void setDescribe(String describe) {
		this.introduce = describe;
	}

	/** The chosen labels, sent as classname "a,b". */
	public void setNodeList(ArrayList<String> nodeList) {
		this.classname = TextUtils.join(",", nodeList);
	}

	public void setProvinceId(String provinceId) {
		this.province = provinceId;
	}

	public void setCityId(String cityId) {
		this.city = cityId;
	}

	public void setDistinctId(String distinctId) {
		this.district = distinctId;
	}

	/** 详细地址 */
	public void setDescription(String description) {
		this.address = description;
	}

	/** 营业执照 */
	public void setZjFile(File zjFile) {
		this.licensepos = zjFile;
	}

	/** 门店照片 */
	public void setStoreFile(File storeFile) {
		this.licensesop = storeFile;
	}

	/** 身份证正面 */
	public void setSfzFrontFile(File sfzFrontFile) {
		this.idpos = sfzFrontFile;
	}

	/** 身份证反面 */
	public void setSfzBackFile(File sfzBackFile) {
		this.idsop = sfzBackFile;
	}
}
