/*
 * One class models both an order and its goods lines. orderDetailList holds further OrderBean
 * objects, so each line reuses fields such as goodName, goodPrice and num. Every method only
 * stores or returns a field.
 */
package com.velriro.lxq.manager.bean;

import java.util.List;

/**
 * An order as listed for a customer, a card's fee records and order push messages. Times are epoch
 * milliseconds as text; orderDetailList holds the order's goods lines.
 */
public class OrderBean extends BaseBean {
	/**
	 * orderId and orderNumber are both text and are separate from the inherited int id.
	 */
	private String orderId;
	private String orderNumber;
	/**
	 * The total stays a String, so any sum or comparison needs parsing first.
	 */
	private String orderTotal;
	/**
	 * The time is text, so it must be parsed, for example with Long.parseLong, before it can be
	 * formatted as a date.
	 */
	private String applyTime;	// 下单时间
	private int goodType;	// 1券 2商品 3活动
	/**
	 * goodName and goodsName are separate fields, and neither is copied into the other.
	 */
	private String goodName;
	private String goodsName;
	/**
	 * The price and the quantity are strings; a line total needs both parsed, for example "2.50"
	 * times "3" gives 7.5.
	 */
	private String goodPrice;
	private String num;
	private int getType;	// 0免费 1购买 2邀请
	/**
	 * hadInvitedNum defaults to 0 when no value is set.
	 */
	private int hadInvitedNum;
	/**
	 * memberId is a String here, while CommentBean keeps its memberId as an int.
	 */
	private String memberId;
	private String memberName;
	private String headPic;
	/**
	 * The lines are OrderBean objects themselves, and the list is null until it is set.
	 */
	private List<OrderBean> orderDetailList;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		this.orderTotal = orderTotal;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public int getGoodType() {
		return goodType;
	}

	public void setGoodType(int goodType) {
		this.goodType = goodType;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public void setGoodPrice(String goodPrice) {
		this.goodPrice = goodPrice;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

	public int getHadInvitedNum() {
		return hadInvitedNum;
	}

	public void setHadInvitedNum(int hadInvitedNum) {
		this.hadInvitedNum = hadInvitedNum;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public List<OrderBean> getOrderDetailList() {
		return orderDetailList;
	}

	public void setOrderDetailList(List<OrderBean> orderDetailList) {
		this.orderDetailList = orderDetailList;
	}
}
