package com.velriro.lxq.manager.bean;

/**
 * One choice of a server option list: card periods, appointment dates and safety questions.
 */
public class CardUseDate extends BaseBean {
	private String code;
	private String disp;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDisp() {
		return disp;
	}

	public void setDisp(String disp) {
		this.disp = disp;
	}
}
