/*
 * Holds distribution summary totals (wages paid, sales amounts, branch shops, cash requests) as
 * unparsed strings, plus an int enable flag. All fields use plain accessors with no defaults.
 */
package com.velriro.lxq.manager.bean;

public class DestributionBean extends BaseBean {

	private String allPayWages;
	private String allSaleMounts;
	private String allBranchShops;
	private String cashRequests;
	/**
	 * An int, not a boolean; it stays 0 until setEnable is called.
	 */
	private int enable;

	public String getAllPayWages() {
		return allPayWages;
	}

	public void setAllPayWages(String allPayWages) {
		this.allPayWages = allPayWages;
	}

	public String getAllSaleMounts() {
		return allSaleMounts;
	}

	public void setAllSaleMounts(String allSaleMounts) {
		this.allSaleMounts = allSaleMounts;
	}

	public String getAllBranchShops() {
		return allBranchShops;
	}

	public void setAllBranchShops(String allBranchShops) {
		this.allBranchShops = allBranchShops;
	}

	public String getCashRequests() {
		return cashRequests;
	}

	public void setCashRequests(String cashRequests) {
		this.cashRequests = cashRequests;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
