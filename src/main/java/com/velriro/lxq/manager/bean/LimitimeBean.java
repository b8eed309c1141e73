/*
 * Holds one limited-time discount batch: claimed, limit, bought and virtual counts as unparsed
 * strings, the sale time, a status, and a link back to its DiscountSale. DiscountSale holds lists
 * of these beans in its batch map, so the two can reference each other.
 */
package com.velriro.lxq.manager.bean;

/**
 * @Description: 限时打折详情
 */
public class LimitimeBean extends BaseBean {

	private int discountSaleId;
	/**
	 * gotNum, allNum and buyNum stay strings; no defaults or parsing are applied, so each can be
	 * null until set.
	 */
	private String gotNum; // 领取数量
	private String allNum; // 限制数量
	private String buyNum;// 已经购买数量
	private String virtualNum;
	private TimerBean saleTime;
	/**
	 * Back-reference to the owning sale, separate from discountSaleId; nothing here keeps the two
	 * consistent.
	 */
	private DiscountSale discountSale;

	public DiscountSale getDiscountSale() {
		return discountSale;
	}

	public void setDiscountSale(DiscountSale discountSale) {
		this.discountSale = discountSale;
	}

	public TimerBean getSaleTime() {
		return saleTime;
	}

	public void setSaleTime(TimerBean saleTime) {
		this.saleTime = saleTime;
	}

	public int getDiscountSaleId() {
		return discountSaleId;
	}

	public void setDiscountSaleId(int discountSaleId) {
		this.discountSaleId = discountSaleId;
	}

	public String getGotNum() {
		return gotNum;
	}

	public void setGotNum(String gotNum) {
		this.gotNum = gotNum;
	}

	public String getAllNum() {
		return allNum;
	}

	public void setAllNum(String allNum) {
		this.allNum = allNum;
	}

	public String getVirtualNum() {
		return virtualNum;
	}

	public void setVirtualNum(String virtualNum) {
		this.virtualNum = virtualNum;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	/**
	 * Declared after the count accessors; it stays 0 until setStatus is called.
	 */
	private int status; // 状态

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
