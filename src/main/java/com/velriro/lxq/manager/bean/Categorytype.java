package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * A shop category or an area with its children (shopCates for categories, subAreaList for areas).
 * check is the selection state in the multi-select lists.
 */
public class Categorytype extends BaseBean {
	private String name;
	private List<Categorytype> shopCates;
	private List<Categorytype> subAreaList;
	private boolean check;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Categorytype> getShopCates() {
		return shopCates;
	}

	public void setShopCates(List<Categorytype> shopCates) {
		this.shopCates = shopCates;
	}

	public List<Categorytype> getSubAreaList() {
		return subAreaList;
	}

	public void setSubAreaList(List<Categorytype> subAreaList) {
		this.subAreaList = subAreaList;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
