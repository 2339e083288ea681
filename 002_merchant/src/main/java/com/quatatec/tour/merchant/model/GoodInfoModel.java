/*
 * Holds the full detail of one goods item: its name, number, prices and unit, a start and end
 * time, category and theme with their ids, keyword, telephone, location with coordinates, several
 * is-flags and the picture thumbnails. Most values are strings stored as given. Only the two
 * purchase limits are ints, and goodsthumb is a map. getImgurl and getImgid derive two parallel
 * arrays from that map, so callers can pair each value with its key by index.
 */
package com.quatatec.tour.merchant.model;

import java.util.Map;

/**
 * 商品详细信息模型
 * 
 */
public class GoodInfoModel {

	private String cat;

	private String catid;

	private String endtime;

	private String goodsname;

	private String goodsnumber;

	private String goodsprice;

	/**
	 * As ints, both purchase limits default to 0 when never set, and no check ensures that max is
	 * at least min.
	 */
	private int goodspurchasemax;

	private int goodspurchasemin;
	
	/**
	 * Maps an Integer key to a String value; getImgid returns its keys and getImgurl its values.
	 */
	private Map<Integer, String> goodsthumb;

	private String id;

	private String isback;

	private String isinvent;

	private String isoverdue;

	private String issupport;

	private String keyword;

	/**
	 * The coordinates are kept as text, unlike the Double fields of MapLocationActivity. Turning
	 * them into numbers needs Double.parseDouble, which throws on null or non-numeric text.
	 */
	private String latitude;

	private String location;

	private String longitude;

	private String marketprice;

	private String starttime;

	private String tel;

	private String theme;

	private String themeid;

	private String unit;

	public String getCat() {
		return cat;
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

	public String getGoodsprice() {
		return goodsprice;
	}

	public int getGoodspurchasemax() {
		return goodspurchasemax;
	}

	public int getGoodspurchasemin() {
		return goodspurchasemin;
	}

	public Map<Integer, String> getGoodsthumb() {
		// Returns the stored map itself, so changes made through it also change what getImgurl and
		// getImgid return.
		return goodsthumb;
	}

	/**
	 * The picture urls of goodsthumb, in its order.
	 */
	public String[] getImgurl() {
		// A new array sized to the map; the zero-length argument only fixes the element type. An
		// empty map gives an empty array, and a never-set map throws NullPointerException.
		return goodsthumb.values().toArray(new String[0]);
	}

	/**
	 * The picture ids of goodsthumb, in the same order as getImgurl.
	 */
	public Integer[] getImgid() {
		// This lines up with getImgurl by position only while the map is unchanged between the two
		// calls. With entries 3→a.jpg then 7→b.jpg in that order, this returns [3, 7] and
		// getImgurl returns [a.jpg, b.jpg].
		return goodsthumb.keySet().toArray(new Integer[0]);
	}

	public String getId() {
		return id;
	}

	public String getIsback() {
		return isback;
	}

	public String getIsinvent() {
		return isinvent;
	}

	public String getIsoverdue() {
		return isoverdue;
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

	public String getStarttime() {
		return starttime;
	}

	public String getTel() {
		return tel;
	}

	public String getTheme() {
		return theme;
	}

	public String getThemeid() {
		return themeid;
	}

	public String getUnit() {
		return unit;
	}

	public void setCat(String cat) {
		this.cat = cat;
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

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public void setGoodspurchasemax(int goodspurchasemax) {
		this.goodspurchasemax = goodspurchasemax;
	}

	public void setGoodspurchasemin(int goodspurchasemin) {
		this.goodspurchasemin = goodspurchasemin;
	}

	/**
	 * The caller's map is kept without copying, so the caller's later changes show up here too.
	 */
	public void setGoodsthumb(Map<Integer, String> goodsthumb) {
		this.goodsthumb = goodsthumb;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsback(String isback) {
		this.isback = isback;
	}

	public void setIsinvent(String isinvent) {
		this.isinvent = isinvent;
	}

	public void setIsoverdue(String isoverdue) {
		this.isoverdue = isoverdue;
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

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public void setThemeid(String themeid) {
		this.themeid = themeid;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	

}
