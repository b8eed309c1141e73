/*
 * Holds one menu category of a shop: shop id, sort number, default marker, goods total, shop name
 * and category name. All fields use plain accessors with no parsing.
 */
package com.velriro.lxq.manager.bean;

/**
 * @Description: 分组实体
 */
public class MenuCategoryBean extends BaseBean {

	private static final long serialVersionUID = 7073359740586117036L;
	// 商铺编号
	private int shopId;
	// 分组编号
	private int shopSort;
	// 默认类别
	private String isDefault;
	// 该类别下菜品总数
	private String totalGoods;
	// 商铺名
	private String shopName;
	// 分类名
	private String name;

	/**
	 * The default marker is kept as raw text, not a boolean; this class does not interpret it.
	 */
	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * The goods total is also a string, so callers must parse it to use it as a number.
	 */
	public String getTotalGoods() {
		return totalGoods;
	}

	public void setTotalGoods(String totalGoods) {
		this.totalGoods = totalGoods;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public int getShopSort() {
		return shopSort;
	}

	public void setShopSort(int shopSort) {
		this.shopSort = shopSort;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
