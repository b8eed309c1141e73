/*
 * Holds one shop article with its text, creation time and attached photos, and has no logic of its
 * own.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * A shop article (jsonShopArticleList).
 */
public class NewsBean extends BaseBean {
	private String title;
	private String content;
	/**
	 * contentDetail is a field separate from content; neither is filled from the other.
	 */
	private String contentDetail;
	/**
	 * createTime is a long and is stored unconverted.
	 */
	private long createTime;
	/**
	 * shopId is a String here, unlike the int shopId in MomentsBean and CommentBean.
	 */
	private String shopId;
	/**
	 * photoList is null until it is set.
	 */
	private List<PhotoBean> photoList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentDetail() {
		return contentDetail;
	}

	public void setContentDetail(String contentDetail) {
		this.contentDetail = contentDetail;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public List<PhotoBean> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<PhotoBean> photoList) {
		this.photoList = photoList;
	}
}
