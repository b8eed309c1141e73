package com.velriro.lxq.manager.bean;

/**
 * The envelope of every server reply: resultCode 1 is success, resultMsg the message to show and
 * resultObj the payload. Subclasses redeclare resultObj with a more specific type. It is a
 * ResultObj itself, so a whole reply can be handed on where a ResultObj is taken.
 */
public class GetResult extends ResultObj {
	private static final long serialVersionUID = 1L;
	private int resultCode;
	private String resultMsg;
	private ResultObj resultObj;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public ResultObj getResultObj() {
		return resultObj;
	}

	public void setResultObj(ResultObj resultObj) {
		this.resultObj = resultObj;
	}
}
