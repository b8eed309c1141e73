/*
 * Holds one day's sales entry: the date and the quantity sold, both as strings, plus an int
 * request id.
 */
package com.velriro.lxq.manager.bean;

/**
 * @Description: 每日销售商品bean
 */
public class DateBean extends BaseBean {

	private static final long serialVersionUID = -2507688878570723218L;
	private String saleDate;
	/**
	 * Kept as text, not parsed to a number here, so callers must parse it themselves.
	 */
	private String saleNum;
	private int requestId;

	public String getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(String saleDate) {
		this.saleDate = saleDate;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public int getRequestId() {
		return requestId;
	}

	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

}
