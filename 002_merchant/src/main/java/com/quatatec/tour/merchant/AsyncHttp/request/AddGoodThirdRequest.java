package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * Text sections for the goods item named by goodsid. All fields are plain strings with no
 * validation, and all start null.
 */
public class AddGoodThirdRequest extends BaseRequest {
	
	private String goodsid;//商品id
	private String introduce;//介绍
	private String selfs;//购买须知
	private String others;//预定说明
	private String info;//本站说明
	/**
	 * @return the goodsid
	 */
	public String getGoodsid() {
		return goodsid;
	}
	/**
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}
	/**
	 * @return the introduce
	 */
	public String getIntroduce() {
		return introduce;
	}
	/**
	 * @return the others
	 */
	public String getOthers() {
		return others;
	}
	/**
	 * @return the selfs
	 */
	public String getSelfs() {
		return selfs;
	}
	/**
	 * @param goodsid the goodsid to set
	 */
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	/**
	 * @param info the info to set
	 */
	public void setInfo(String info) {
		this.info = info;
	}
	/**
	 * @param introduce the introduce to set
	 */
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	/**
	 * @param others the others to set
	 */
	public void setOthers(String others) {
		this.others = others;
	}
	/**
	 * @param selfs the selfs to set
	 */
	public void setSelfs(String selfs) {
		this.selfs = selfs;
	}
	@Override
	public String toString() {
		// Prints every field in full, including the long text bodies, so the output can be large.
		return "AddGoodThirdRequest [goodsid=" + goodsid + ", introduce="
				+ introduce + ", selfs=" + selfs + ", others=" + others
				+ ", info=" + info + "]";
	}
	
	

}
