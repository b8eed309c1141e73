/*
 * Carries a shop's delivery fee settings: whether the fee applies, the minimum order amount and
 * the fee itself, with the shop ID and time added.
 */
package com.velriro.lxq.manager.bean;

public class ShopDispatchSetBean extends BaseBean {
	private String shopId; // 店铺ID
	private boolean isEnable; // 是否启用配送费
	/**
	 * Both fees are kept as Strings, so any arithmetic needs parsing by the caller; the boolean
	 * flag is read through getIsEnable rather than an is-style getter.
	 */
	private String beginFee; // 起送费
	private String sendFee; // 配送费
	private String addTime; // 添加时间

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public String getBeginFee() {
		return beginFee;
	}

	public void setBeginFee(String beginFee) {
		this.beginFee = beginFee;
	}

	public String getSendFee() {
		return sendFee;
	}

	public void setSendFee(String sendFee) {
		this.sendFee = sendFee;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

}
