/*
 * Pairs a money value with a sermerday value, both plain Strings behind a getter and setter.
 */
package com.quatatec.tour.merchant.model;

public class ProfitModel {
	private String money;
	private String sermerday;

	public String getMoney() {
		return money;
	}

	public String getSermerday() {
		return sermerday;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setSermerday(String sermerday) {
		this.sermerday = sermerday;
	}

}
