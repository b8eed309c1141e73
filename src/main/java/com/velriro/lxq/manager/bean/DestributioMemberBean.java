/*
 * Holds one distribution member record as data only, with no checks on its values.
 */
package com.velriro.lxq.manager.bean;

/**
 * A distribution (分销) member of the shop. state: 0 deleted, 1 not activated, 2 activated, 3 released.
 */
public class DestributioMemberBean extends BaseBean {
	/**
	 * memId is text, while the inherited id is an int; the two are separate fields.
	 */
	private String memId;
	private String name;
	private String phone;
	/**
	 * The rate and balance stay Strings, so any arithmetic on them needs parsing first.
	 */
	private String rate;	// 佣金比例
	private String branchLeft;	// 余额
	/**
	 * state is a plain int, and no setter keeps it within the four listed values.
	 */
	private int state;

	public String getMemId() {
		return memId;
	}

	public void setMemId(String memId) {
		this.memId = memId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getBranchLeft() {
		return branchLeft;
	}

	public void setBranchLeft(String branchLeft) {
		this.branchLeft = branchLeft;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
