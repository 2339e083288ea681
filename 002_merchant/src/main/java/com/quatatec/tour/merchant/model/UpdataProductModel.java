/*
 * Collects the editable fields of a goods item for an update request and extends BaseRequest. The
 * fields cover ids, name, count, unit, two prices, a location with longitude and latitude, a phone
 * number, a keyword, several is-flags, start and end times, category and theme ids, sale and
 * recommend flags, and purchase bounds. Every value is a String except the two purchase bounds,
 * which are ints. An instance is either built empty and filled through setters, or built at once
 * through the 22-argument constructor.
 */
package com.quatatec.tour.merchant.model;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * 商品更新保存Model
 */
public class UpdataProductModel extends BaseRequest {
	private String goodsid;
	private String goodsname;
	private String goodsnumber;
	private String unit;// 单位
	/**
	 * Both prices stay Strings, so no rounding, numeric check or comparison between market and
	 * member price happens here.
	 */
	private String marketprice;// 市场价
	private String goodsprice;// 会员价
	/**
	 * location is free text, and longitude and latitude are separate Strings; nothing links them
	 * or checks coordinate ranges.
	 */
	private String location;
	private String longitude;
	private String latitude;
	private String tel;

	/**
	 * keyword through rcmdation are flag, time and id values kept as text; the class limits none
	 * of them to a particular set of values.
	 */
	private String keyword;
	private String isinvent;
	private String isoverdue;
	private String issupport;
	private String starttime;
	private String endtime;
	private String catid;
	private String themeid;
	private String issale;// 是否上架

	private String rcmdation;// 是否推荐
	/**
	 * The int bounds default to 0 rather than null when never set. Nothing checks that
	 * goodspurchasemin does not exceed goodspurchasemax, so a min of 5 and a max of 2 are stored
	 * as given.
	 */
	private int goodspurchasemin;
	private int goodspurchasemax;

	/**
	 * Leaves every String field null and both purchase bounds at 0; the setters must fill the
	 * fields before the object is used.
	 */
	public UpdataProductModel() {
	}

	/**
	 * Assigns each argument to the field of the same name, in declaration order. With twenty
	 * adjacent String parameters, swapping two arguments still compiles and silently stores values
	 * in the wrong fields.
	 */
	public UpdataProductModel(String goodsid, String goodsname, String goodsnumber, String unit, String marketprice, String goodsprice, String location, String longitude, String latitude, String tel, String keyword, String isinvent, String isoverdue, String issupport, String starttime, String endtime, String catid, String themeid, String issale, String rcmdation, int goodspurchasemin, int goodspurchasemax) {
		// Explicitly runs BaseRequest's no-argument constructor, the same one the empty
		// constructor runs implicitly.
		super();
		this.goodsid = goodsid;
		this.goodsname = goodsname;
		this.goodsnumber = goodsnumber;
		this.unit = unit;
		this.marketprice = marketprice;
		this.goodsprice = goodsprice;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.tel = tel;
		this.keyword = keyword;
		this.isinvent = isinvent;
		this.isoverdue = isoverdue;
		this.issupport = issupport;
		this.starttime = starttime;
		this.endtime = endtime;
		this.catid = catid;
		this.themeid = themeid;
		this.issale = issale;
		this.rcmdation = rcmdation;
		this.goodspurchasemin = goodspurchasemin;
		this.goodspurchasemax = goodspurchasemax;
	}

	public String getCatid() {
		return catid;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public int getGoodspurchasemax() {
		return goodspurchasemax;
	}

	public int getGoodspurchasemin() {
		return goodspurchasemin;
	}

	public String getIsinvent() {
		return isinvent;
	}

	public String getIsoverdue() {
		return isoverdue;
	}

	public String getIssale() {
		return issale;
	}

	public String getIssupport() {
		return issupport;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLocation() {
		return location;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMarketprice() {
		return marketprice;
	}

	public String getRcmdation() {
		return rcmdation;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getTel() {
		return tel;
	}

	public String getThemeid() {
		return themeid;
	}

	public String getUnit() {
		return unit;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public void setGoodspurchasemax(int goodspurchasemax) {
		this.goodspurchasemax = goodspurchasemax;
	}

	public void setGoodspurchasemin(int goodspurchasemin) {
		this.goodspurchasemin = goodspurchasemin;
	}

	public void setIsinvent(String isinvent) {
		this.isinvent = isinvent;
	}

	public void setIsoverdue(String isoverdue) {
		this.isoverdue = isoverdue;
	}

	public void setIssale(String issale) {
		this.issale = issale;
	}

	public void setIssupport(String issupport) {
		this.issupport = issupport;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public void setRcmdation(String rcmdation) {
		this.rcmdation = rcmdation;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setThemeid(String themeid) {
		this.themeid = themeid;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// Lists all 22 fields in declaration order. Concatenation prints a null field as "null"
		// and the int bounds as decimal digits, so an empty instance shows goodspurchasemin=0.
		return "UpdataProductModel [goodsid=" + goodsid + ", goodsname=" + goodsname + ", goodsnumber=" + goodsnumber + ", unit=" + unit + ", marketprice=" + marketprice + ", goodsprice=" + goodsprice + ", location=" + location + ", longitude=" + longitude + ", latitude=" + latitude + ", tel=" + tel + ", keyword=" + keyword + ", isinvent=" + isinvent + ", isoverdue=" + isoverdue + ", issupport=" + issupport + ", starttime=" + starttime + ", endtime=" + endtime + ", catid=" + catid + ", themeid=" + themeid + ", issale=" + issale + ", rcmdation=" + rcmdation + ", goodspurchasemin=" + goodspurchasemin + ", goodspurchasemax=" + goodspurchasemax + "]";
	}

}
