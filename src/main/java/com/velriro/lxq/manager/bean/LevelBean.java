/*
 * Holds one level record. The same class serves both the shop's current level and each level's
 * description, so fields a reply does not fill stay at the Java defaults, 0 for the ints and null
 * for the strings.
 */
package com.velriro.lxq.manager.bean;

/**
 * The shop's level (jsonShopLevel) or the description of one level (levelDescList).
 */
public class LevelBean extends BaseBean {
	private int shopLevel;
	private int num;
	/**
	 * expireDate is kept as text and is not parsed here.
	 */
	private String expireDate;
	private String remark;
	/**
	 * updateCondition and displayPlatform are stored as the text given.
	 */
	private String updateCondition;
	private String displayPlatform;
	/**
	 * The fee stays a String, so any arithmetic on it needs parsing first.
	 */
	private String updateFee;

	public int getShopLevel() {
		return shopLevel;
	}

	public void setShopLevel(int shopLevel) {
		this.shopLevel = shopLevel;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUpdateCondition() {
		return updateCondition;
	}

	public void setUpdateCondition(String updateCondition) {
		this.updateCondition = updateCondition;
	}

	public String getDisplayPlatform() {
		return displayPlatform;
	}

	public void setDisplayPlatform(String displayPlatform) {
		this.displayPlatform = displayPlatform;
	}

	public String getUpdateFee() {
		return updateFee;
	}

	public void setUpdateFee(String updateFee) {
		this.updateFee = updateFee;
	}
}
