/*
 * Wraps one push message. msgType selects which of the three payload fields the reader should use,
 * and every method only stores or returns a field.
 */
package com.velriro.lxq.manager.bean;

/**
 * One order push message (orderMsgPushs). msgType 1 carries order, 2 shopCashout, 3 memAppoint.
 */
public class OrderPushBean extends BaseBean {
	private int msgType;	// 1订单 2提现 3预约
	private String content;
	/**
	 * order belongs with msgType 1, but nothing here enforces that pairing.
	 */
	private OrderBean order;
	/**
	 * shopCashout is an AccountBean and belongs with msgType 2.
	 */
	private AccountBean shopCashout;
	private AppointMentItemBean memAppoint;

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public OrderBean getOrder() {
		return order;
	}

	public void setOrder(OrderBean order) {
		this.order = order;
	}

	public AccountBean getShopCashout() {
		return shopCashout;
	}

	public void setShopCashout(AccountBean shopCashout) {
		this.shopCashout = shopCashout;
	}

	public AppointMentItemBean getMemAppoint() {
		return memAppoint;
	}

	public void setMemAppoint(AppointMentItemBean memAppoint) {
		this.memAppoint = memAppoint;
	}
}
