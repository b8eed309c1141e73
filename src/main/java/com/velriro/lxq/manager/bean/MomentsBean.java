/*
 * Holds one circle post with its text, shop and two lists of CommentBean, and has no logic beyond
 * getters and setters.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * A post in the merchants' circle with its likes (interests) and comments.
 */
public class MomentsBean extends BaseBean {
	private String title;
	private String content;
	private String postTime;
	/**
	 * shopId is an int here, while NewsBean stores its shopId as a String.
	 */
	private int shopId;
	private String shopName;
	/**
	 * The likes and the comments both use CommentBean, so each entry carries author and time
	 * fields. Each list is null until it is set.
	 */
	private List<CommentBean> interests;
	/**
	 * This list is separate from each comment's own converComments, which nest replies one level
	 * deeper.
	 */
	private List<CommentBean> converCommentList;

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

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public List<CommentBean> getInterests() {
		return interests;
	}

	public void setInterests(List<CommentBean> interests) {
		this.interests = interests;
	}

	public List<CommentBean> getConverCommentList() {
		return converCommentList;
	}

	public void setConverCommentList(List<CommentBean> converCommentList) {
		this.converCommentList = converCommentList;
	}
}
