/*
 * Carries the data for adding one goods item as a plain holder. It is filled either through the
 * all-fields constructor or through setters, and its getters read the values back unchanged. No
 * method validates, converts or links fields, so ranges, required values and formats are left to
 * whoever builds or sends the request. Up to five picture files go along as File references, and
 * toString renders every field for logging.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

import java.io.File;

/**
 * Extends BaseRequest only for its type, since the base adds no members.
 */
public class AddGoodRequest extends BaseRequest {

	private String goodsname;
	/**
	 * Prices are boxed Double, so an unset price stays null rather than 0.0, and toString then
	 * prints "null".
	 */
	private Double marketprice;
	private Double goodsprice;
	private String unit;
	private String goodsnumber;
	private String catid;
	private String themeid;
	private String location;
	/**
	 * Coordinates are kept as text and never parsed here, so any string is stored as given.
	 */
	private String longitude;
	private String latitude;
	private String keyword;
	private String isinvent;
	/**
	 * Purchase bounds and issupport are primitive int, so an unset value reads as 0 and cannot be
	 * told apart from an explicit 0.
	 */
	private int goodspurchasemin;
	private int goodspurchasemax;
	private String isoverdue;
	private int issupport;
	private String starttime;
	private String endtime;
	/**
	 * Picture slots hold File references only; no file content is read here, and any slot may be
	 * null.
	 */
	private File pic1;
	private File pic2;
	private File pic3;
	private File pic4;
	private File pic5;
	private String shopid;
	private String tel;

	/**
	 * Leaves every reference field null and every int at 0 until setters fill them.
	 */
	public AddGoodRequest() {
		super();
	}

	/**
	 * Assigns each argument to the field of the same name. Many neighbouring parameters are
	 * String, so passing two of them in swapped order still compiles and stores them in the wrong
	 * fields.
	 */
	public AddGoodRequest(String goodsname, Double marketprice,
			Double goodsprice, String unit, String goodsnumber, String catid,
			String themeid, String location, String longitude, String latitude,
			String keyword, String isinvent, int goodspurchasemin,
			int goodspurchasemax, String isoverdue, int issupport,
			String starttime, String endtime, File pic1, File pic2, File pic3,
			File pic4, File pic5, String shopid, String tel) {
		super();
		this.goodsname = goodsname;
		this.marketprice = marketprice;
		this.goodsprice = goodsprice;
		this.unit = unit;
		this.goodsnumber = goodsnumber;
		this.catid = catid;
		this.themeid = themeid;
		this.location = location;
		this.longitude = longitude;
		this.latitude = latitude;
		this.keyword = keyword;
		this.isinvent = isinvent;
		// Min and max are stored without being compared, so min 5 with max 2 is kept as given.
		this.goodspurchasemin = goodspurchasemin;
		this.goodspurchasemax = goodspurchasemax;
		this.isoverdue = isoverdue;
		this.issupport = issupport;
		this.starttime = starttime;
		this.endtime = endtime;
		this.pic1 = pic1;
		this.pic2 = pic2;
		this.pic3 = pic3;
		this.pic4 = pic4;
		this.pic5 = pic5;
		this.shopid = shopid;
		this.tel = tel;
	}

	public String getCatid() {
		return catid;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoodsnumber() {
		return goodsnumber;
	}

	public Double getGoodsprice() {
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

	public int getIssupport() {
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

	public Double getMarketprice() {
		return marketprice;
	}

	public File getPic1() {
		return pic1;
	}

	public File getPic2() {
		return pic2;
	}

	public File getPic3() {
		return pic3;
	}

	public File getPic4() {
		return pic4;
	}

	public File getPic5() {
		return pic5;
	}

	public String getShopid() {
		return shopid;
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

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public void setGoodsnumber(String goodsnumber) {
		this.goodsnumber = goodsnumber;
	}

	public void setGoodsprice(Double goodsprice) {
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

	public void setIssupport(int issupport) {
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

	public void setMarketprice(Double marketprice) {
		this.marketprice = marketprice;
	}

	public void setPic1(File pic1) {
		this.pic1 = pic1;
	}

	public void setPic2(File pic2) {
		this.pic2 = pic2;
	}

	public void setPic3(File pic3) {
		this.pic3 = pic3;
	}

	public void setPic4(File pic4) {
		this.pic4 = pic4;
	}

	public void setPic5(File pic5) {
		this.pic5 = pic5;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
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
		// Concatenates every field in declaration order; null fields print as "null", and File
		// fields print their path through File.toString.
		return "AddGoodRequest [goodsname=" + goodsname + ", marketprice="
				+ marketprice + ", goodsprice=" + goodsprice + ", unit=" + unit
				+ ", goodsnumber=" + goodsnumber + ", catid=" + catid
				+ ", themeid=" + themeid + ", location=" + location
				+ ", longitude=" + longitude + ", latitude=" + latitude
				+ ", keyword=" + keyword + ", isinvent=" + isinvent
				+ ", goodspurchasemin=" + goodspurchasemin
				+ ", goodspurchasemax=" + goodspurchasemax + ", isoverdue="
				+ isoverdue + ", issupport=" + issupport + ", starttime="
				+ starttime + ", endtime=" + endtime + ", pic1=" + pic1
				+ ", pic2=" + pic2 + ", pic3=" + pic3 + ", pic4=" + pic4
				+ ", pic5=" + pic5 + ", shopid=" + shopid + ", tel=" + tel
				+ "]";
	}

}
