/*
 * Links one member to one VipCard (shopCard), with the card number, a status and a validity
 * window.
 */
package com.velriro.lxq.manager.bean;

/**
 * A VIP card held by a member. status 0 is expired.
 */
public class VipCardMember extends BaseBean {
	private String cardNo;
	private Member member;
	private VipCard shopCard;
	private int status;
	/**
	 * validStart and validEnd are kept as Strings and are not parsed here.
	 */
	private String validStart;
	/**
	 * Nothing in this class derives status from these dates; the two are set independently.
	 */
	private String validEnd;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public VipCard getShopCard() {
		return shopCard;
	}

	public void setShopCard(VipCard shopCard) {
		this.shopCard = shopCard;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getValidStart() {
		return validStart;
	}

	public void setValidStart(String validStart) {
		this.validStart = validStart;
	}

	public String getValidEnd() {
		return validEnd;
	}

	public void setValidEnd(String validEnd) {
		this.validEnd = validEnd;
	}
}
