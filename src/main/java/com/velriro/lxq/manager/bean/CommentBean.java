/*
 * Carries one comment record with its author, shop and time fields. converComments nests further
 * CommentBean objects of the same type, so a thread can be walked recursively. No method here does
 * more than store or return a field.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * A comment: by a customer on the shop, or a reply or like on a moment (converComments are its replies).
 */
public class CommentBean extends BaseBean {
	private String content;
	/**
	 * The replies are the same type, so each reply may hold its own converComments. The field has
	 * no initializer, so it is null until a setter or the reply fills it.
	 */
	private List<CommentBean> converComments;
	/**
	 * conversationId is stored as text and is not tied to the inherited int id.
	 */
	private String conversationId;
	/**
	 * happenTime and postTime are both kept as unparsed text.
	 */
	private String happenTime;
	private String postTime;
	/**
	 * memberId and shopId are ints here, while some other beans carry a member id as a String.
	 */
	private int memberId;
	/**
	 * imUserName is stored beside nickname and picture; nothing here derives one from another.
	 */
	private String imUserName;
	private String nickname;
	private String picture;
	/**
	 * replyShopName is separate from shopName, and neither field is filled from the other.
	 */
	private String replyShopName;
	private int shopId;
	private String shopName;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<CommentBean> getConverComments() {
		return converComments;
	}

	public void setConverComments(List<CommentBean> converComments) {
		this.converComments = converComments;
	}

	public String getConversationId() {
		return conversationId;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String getPostTime() {
		return postTime;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getReplyShopName() {
		return replyShopName;
	}

	public void setReplyShopName(String replyShopName) {
		this.replyShopName = replyShopName;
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
}
