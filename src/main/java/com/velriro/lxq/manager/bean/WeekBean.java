package com.velriro.lxq.manager.bean;

/**
 * A weekday in the appointment settings and whether it is open.
 */
public class WeekBean {
	private String name;
	private boolean select;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
