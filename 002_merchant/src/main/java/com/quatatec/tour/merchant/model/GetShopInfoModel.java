/*
 * Holds the current shop's profile: its name, telephone and introduction, plus three invoice
 * values (is_invoice, invoice_type and invoice_content). Every value is a string, is_invoice
 * included, so its flag is kept as text rather than as a boolean, and unset fields read back as
 * null.
 */
package com.quatatec.tour.merchant.model;

/**
 * 获取当前商户信息
 * 
 */
public class GetShopInfoModel {

	private String introduce;

	private String invoice_content;

	private String invoice_type;

	private String is_invoice;

	private String shopname;

	private String tel;

	public String getIntroduce() {
		return introduce;
	}

	public String getInvoice_content() {
		return invoice_content;
	}

	public String getInvoice_type() {
		return invoice_type;
	}

	public String getIs_invoice() {
		return is_invoice;
	}

	public String getShopname() {
		return shopname;
	}

	public String getTel() {
		return tel;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setInvoice_content(String invoice_content) {
		this.invoice_content = invoice_content;
	}

	public void setInvoice_type(String invoice_type) {
		this.invoice_type = invoice_type;
	}

	public void setIs_invoice(String is_invoice) {
		this.is_invoice = is_invoice;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
	
	
	
}
