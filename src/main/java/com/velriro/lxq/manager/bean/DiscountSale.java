/*
 * Describes one discount sale: goods, price, total count and add time, with batches of
 * LimitimeBean details grouped by string key. It also keeps an isOpen flag that taggle flips, for
 * expanding the entry.
 */
package com.velriro.lxq.manager.bean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * @Description: 打折明细实体
 */
public class DiscountSale extends BaseBean {
	private String addTime;
	private String shopId;
	private String allNum;
	private Commonbean goods;
	private String price;

	/**
	 * The LinkedHashMap keeps keys in insertion order, so iterating the batches gives them in the
	 * order they were put in.
	 */
	private LinkedHashMap<String, List<LimitimeBean>> saleBatchMap;

	/**
	 * Flips the flag and returns the new state: false becomes true on the first call and false
	 * again on the second.
	 */
	public boolean taggle() {
		isOpen = !isOpen;
		return isOpen;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/**
	 * Declared after the methods that use it; it starts false, so the entry begins closed.
	 */
	private boolean isOpen = false;

	public String getAllNum() {
		return allNum;
	}

	public void setAllNum(String allNum) {
		this.allNum = allNum;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public Commonbean getGoods() {
		return goods;
	}

	public void setGoods(Commonbean goods) {
		this.goods = goods;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public LinkedHashMap<String, List<LimitimeBean>> getSaleBatchMap() {
		return saleBatchMap;
	}

	public void setSaleBatchMap(
			LinkedHashMap<String, List<LimitimeBean>> saleBatchMap) {
		this.saleBatchMap = saleBatchMap;
	}

}
