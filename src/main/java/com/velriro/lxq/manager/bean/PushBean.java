/*
 * Carries a push request as five String fields, each null until set, with no checks on their
 * content.
 */
package com.velriro.lxq.manager.bean;

/**
 * A message to push to the shop's customers (pushMessageToCustomers).
 */
public class PushBean extends BaseBean {
	private String members;
	/**
	 * Has a getter but no setter here, so code using this class can only read it.
	 */
	private String receiverMerchants;
	private String targetId;
	/**
	 * msgType is kept as text, while PushBeanResult's payload handling uses numeric types.
	 */
	private String msgType;
	private String content;

	public String getMembers() {
		return members;
	}

	public void setMembers(String members) {
		this.members = members;
	}

	public String getReceiverMerchants() {
		return receiverMerchants;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
