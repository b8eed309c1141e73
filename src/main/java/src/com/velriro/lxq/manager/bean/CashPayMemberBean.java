/*
 * Holds one cash-out request row: who asked, the trade number, when it was made and two audit
 * states, all through plain getters and setters.
 */
package com.velriro.lxq.manager.bean;

public class CashPayMemberBean extends BaseBean {
	private String memberId;		//用户id
	private String nickname;		//用户昵称
	private String trade;			//交易单号
	/**
	 * A raw long with no unit stated here; it stays 0 until setAddTime is called.
	 */
	private long addTime;			//申请时间
	private String auditType;		//审核说明	
	private int cashoutAuditStateInt;	//审核状态 0待审核 1审核不通过 2审核通过
	private int auditTypeInt;		//商户审核状态 1审核不通过 2审核通过 3未审核
	private String phone;
	private String weiXinNum;
	
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getWeiXinNum() {
		return weiXinNum;
	}
	public void setWeiXinNum(String weiXinNum) {
		this.weiXinNum = weiXinNum;
	}
	/**
	 * This code set differs from cashoutAuditStateInt. Both use 1 for rejected and 2 for approved,
	 * but not yet reviewed is 3 here and 0 there, so the two fields must not be compared directly.
	 */
	public int getAuditTypeInt() {
		return auditTypeInt;
	}
	public void setAuditTypeInt(int auditTypeInt) {
		this.auditTypeInt = auditTypeInt;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setTrade(String trade) {
		this.trade = trade;
	}
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	public void setCashoutAuditStateInt(int cashoutAuditStateInt) {
		this.cashoutAuditStateInt = cashoutAuditStateInt;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getNickname() {
		return nickname;
	}
	public String getTrade() {
		return trade;
	}
	public long getAddTime() {
		return addTime;
	}
	public String getAuditType() {
		return auditType;
	}
	public int getCashoutAuditStateInt() {
		return cashoutAuditStateInt;
	}
	
}
