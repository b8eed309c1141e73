/*
 * Holds a discount record (a flag, an offline offer text and an online discount rate), each read
 * and written through plain accessors.
 */
package com.velriro.lxq.manager.bean;

/**
 * 达人折扣
 *
 */
public class CardDiscount extends BaseBean {
	private static final long serialVersionUID = -2850419397311727351L;

	private int isDiscount;
	private String offlineDisp=null;	//线下优惠文案
	/**
	 * Kept as text, so it must be parsed before any arithmetic; null until set.
	 */
	private String onlineDiscount=null;	//线上折扣点。如55，即代表5.5折
	
	public int getIsDiscount() {
		return isDiscount;
	}
	public void setIsDiscount(int isDiscount) {
		this.isDiscount = isDiscount;
	}
	public String getOfflineDisp() {
		return offlineDisp;
	}
	public void setOfflineDisp(String offlineDisp) {
		this.offlineDisp = offlineDisp;
	}
	public String getOnlineDiscount() {
		return onlineDiscount;
	}
	public void setOnlineDiscount(String onlineDiscount) {
		this.onlineDiscount = onlineDiscount;
	}
	
	
}
