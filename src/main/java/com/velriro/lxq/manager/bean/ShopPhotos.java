/*
 * Describes one shop photo or photo category: the shop it belongs to, its title, image, photo ID,
 * status, sort order, cover image, name, total picture count and whether it is a cover or the
 * default category. Accessors only store and return fields.
 */
package com.velriro.lxq.manager.bean;

public class ShopPhotos extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int shopId;
	private String title;
	private String foto;
	private int isFrontCover; // 上传图片是否为封面
	private int fotoId;
	private int status;
	private int shopSort;
	private String coverImg; // 封面
	private String name;
	/**
	 * totalPicture is kept as a String, unlike the int counters beside it.
	 */
	private String totalPicture;
	public String getTotalPicture() {
		return totalPicture;
	}
	public void setTotalPicture(String totalPicture) {
		this.totalPicture = totalPicture;
	}

	private int isDefaultCate;
	public int getIsDefaultCate() {
		return isDefaultCate;
	}
	public void setIsDefaultCate(int isDefaultCate) {
		this.isDefaultCate = isDefaultCate;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public int getShopSort() {
		return shopSort;
	}

	public void setShopSort(int shopSort) {
		this.shopSort = shopSort;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getFotoId() {
		return fotoId;
	}

	public void setFotoId(int fotoId) {
		this.fotoId = fotoId;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public int getIsFrontCover() {
		return isFrontCover;
	}

	public void setIsFrontCover(int isFrontCover) {
		this.isFrontCover = isFrontCover;
	}

	/**
	 * Builds a debug string from only shopId, title, foto and isFrontCover, then appends
	 * super.toString(), so the other fields never appear in it.
	 */
	@Override
	public String toString() {
		return "ShopPhotos [shopId=" + shopId + ", title=" + title + ", foto="
				+ foto + ", isFrontCover=" + isFrontCover + ", toString()="
				+ super.toString() + "]";
	}

}
