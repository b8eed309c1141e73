package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * The logged-in merchant (member), the shops and the shop chosen now (shopInfo). Kept as JSON.
 */
public class UserInfo {
	private Member member;
	private List<Commonbean> shopList;
	private Commonbean shopInfo;

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public List<Commonbean> getShopList() {
		return shopList;
	}

	public void setShopList(List<Commonbean> shopList) {
		this.shopList = shopList;
	}

	public Commonbean getShopInfo() {
		return shopInfo;
	}

	public void setShopInfo(Commonbean shopInfo) {
		this.shopInfo = shopInfo;
	}
}
