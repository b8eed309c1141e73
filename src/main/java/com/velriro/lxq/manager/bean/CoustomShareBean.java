/*
 * Carries share data for a free-order update: ticket, shop info, goods, add time and event as
 * strings, plus an int shop id and status. Each field has a plain getter and setter with no
 * parsing and no defaults.
 */
package com.velriro.lxq.manager.bean;

/**
 * @Description: 免单更新分享数据
 */
public class CoustomShareBean extends BaseBean {

	private String ticket;
	private String shopInfo;
	private String goods;
	private String addTime;
	private String event;
	private int shopId;
	/**
	 * Stays 0 until setStatus is called; unlike the string fields, it is never null.
	 */
	private int status;

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public void setShopInfo(String shopInfo) {
		this.shopInfo = shopInfo;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getAddTime() {
		return this.addTime;
	}

	public String getEvent() {
		return this.event;
	}

	public String getGoods() {
		return this.goods;
	}

	public String getShopInfo() {
		return this.shopInfo;
	}

	public int getShopId() {
		return this.shopId;
	}

	public int getStatus() {
		return this.status;
	}

	public String getTicket() {
		return this.ticket;
	}
}
