package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

/**
 * Shop description and invoice settings for shopid. No validation is applied, and the String
 * fields start null.
 */
public class AddShopIntroduceRequest extends BaseRequest {
	
	private String introduce;//介绍
	private String type;//类型
	//开发票
	private int is_invoice;
	private String invoice_content;//发票内容
	private String shopname;//商户名称
	private String shopid;//商户id
	private String tel;//联系电话
	/**
	 * 
	 * @return introduce
	 */
	public String getIntroduce() {
		return introduce;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param introduce the introduce to set
	 */
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return the is_invoice
	 */
	public int getIs_invoice() {
		return is_invoice;
	}
	/**
	 * @return the invoice_content
	 */
	public String getInvoice_content() {
		return invoice_content;
	}
	/**
	 * @param is_invoice the is_invoice to set
	 */
	public void setIs_invoice(int is_invoice) {
		this.is_invoice = is_invoice;
	}
	/**
	 * @param invoice_content the invoice_content to set
	 */
	public void setInvoice_content(String invoice_content) {
		this.invoice_content = invoice_content;
	}
	/**
	 * @return the shopname
	 */
	public String getShopname() {
		return shopname;
	}
	/**
	 * @return the shopid
	 */
	public String getShopid() {
		return shopid;
	}
	/**
	 * @param shopname the shopname to set
	 */
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	/**
	 * @param shopid the shopid to set
	 */
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
}
