/*
 * Carries a shop's bound-account details as strings: the account state, shop id, shop name and
 * telephone. It implements Serializable, so an instance can be put into an Intent or Bundle as a
 * serializable extra.
 */
package com.quatatec.tour.merchant.model;

import java.io.Serializable;

/**
 * 获取绑定的银行卡信息模型
 *
 */
public class GetBankStateModel implements Serializable {

	private String accountstate;
	private String shopid;
	private String shopname;
	private String tel;
	public String getAccountstate() {
		return accountstate;
	}
	public String getShopid() {
		return shopid;
	}
	public String getShopname() {
		return shopname;
	}
	public String getTel() {
		return tel;
	}
	public void setAccountstate(String accountstate) {
		this.accountstate = accountstate;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	
	
}
