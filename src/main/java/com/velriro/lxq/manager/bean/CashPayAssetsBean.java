/*
 * Holds one account entry as the server sends it and has no logic of its own.
 */
package com.velriro.lxq.manager.bean;

/**
 * One entry of a member's account (memberAccountDetailList): an income or a cash-out.
 */
public class CashPayAssetsBean extends BaseBean {
	/**
	 * addTime is a long and is stored unconverted; any formatting is left to the code that shows
	 * it.
	 */
	private long addTime;
	private int memTradeTypeInt;	// 交易类型
	private int cashoutAuditStateInt;	// 提现审核状态
	/**
	 * goodsName sits beside the two integer codes above and is stored as the text given.
	 */
	private String goodsName;
	/**
	 * The amount stays a String, so any arithmetic on it needs parsing first.
	 */
	private String trade;	// 金额

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public int getMemTradeTypeInt() {
		return memTradeTypeInt;
	}

	public void setMemTradeTypeInt(int memTradeTypeInt) {
		this.memTradeTypeInt = memTradeTypeInt;
	}

	public int getCashoutAuditStateInt() {
		return cashoutAuditStateInt;
	}

	public void setCashoutAuditStateInt(int cashoutAuditStateInt) {
		this.cashoutAuditStateInt = cashoutAuditStateInt;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}
}
