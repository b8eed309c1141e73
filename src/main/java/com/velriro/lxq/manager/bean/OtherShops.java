/*
 * Holds one branch record with its address, contact, area and map point, and has no logic of its
 * own.
 */
package com.velriro.lxq.manager.bean;

/**
 * A branch of the shop (shopBranchList). mappointy is the latitude, mappointx the longitude.
 */
public class OtherShops extends BaseBean {
	private String subname;
	private String address;
	private String mobile;
	/**
	 * The axes follow the listed mapping: a branch at latitude 31.2 and longitude 121.5 has
	 * mappointy 31.2 and mappointx 121.5, so a map point is built as (mappointy, mappointx).
	 */
	private double mappointx;
	private double mappointy;
	private String areaName;
	/**
	 * areaId and topAreaId are ints and default to 0 when no value is set.
	 */
	private int areaId;
	private int topAreaId;
	/**
	 * isDefault is a plain int flag, and nothing here keeps only one branch marked.
	 */
	private int isDefault;

	public String getSubname() {
		return subname;
	}

	public void setSubname(String subname) {
		this.subname = subname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public double getMappointx() {
		return mappointx;
	}

	public void setMappointx(double mappointx) {
		this.mappointx = mappointx;
	}

	public double getMappointy() {
		return mappointy;
	}

	public void setMappointy(double mappointy) {
		this.mappointy = mappointy;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getTopAreaId() {
		return topAreaId;
	}

	public void setTopAreaId(int topAreaId) {
		this.topAreaId = topAreaId;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
}
