package com.velriro.lxq.manager.bean;

/**
 * A VIP card's condition: the number of visits (num) or the money spent (money) that earns it, and
 * whether following the shop is required (isConcern 1). name and disp are the texts shown for num and money.
 */
public class CardCondition extends BaseBean {
	private String name;
	private String num;
	private String money;
	private String disp;
	private int isConcern;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDisp() {
		return disp;
	}

	public void setDisp(String disp) {
		this.disp = disp;
	}

	public int getIsConcern() {
		return isConcern;
	}

	public void setIsConcern(int isConcern) {
		this.isConcern = isConcern;
	}
}
