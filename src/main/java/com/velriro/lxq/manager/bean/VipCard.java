/*
 * Holds a VIP card as plain fields with no logic. The template, discount, condition and validity
 * period are separate nested objects, and each stays null until it is set.
 */
package com.velriro.lxq.manager.bean;

/**
 * A VIP card of the shop. status 1 is enabled.
 */
public class VipCard extends BaseBean {
	private String name;
	/**
	 * status is a plain int with no check on its range. Any value other than the one named above
	 * is left for callers to interpret.
	 */
	private int status;
	/**
	 * A count of cards already handed out. Nothing here limits it or ties it to the other fields.
	 */
	private int hasSendCardNumber;
	private CardTemplate cardTemplate;
	private CardDiscount cardDiscount;
	private CardCondition cardCondition;
	/**
	 * Typed CardUseDate but reached through getCardPeriod and setCardPeriod.
	 */
	private CardUseDate cardPeriod;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getHasSendCardNumber() {
		return hasSendCardNumber;
	}

	public void setHasSendCardNumber(int hasSendCardNumber) {
		this.hasSendCardNumber = hasSendCardNumber;
	}

	public CardTemplate getCardTemplate() {
		return cardTemplate;
	}

	public void setCardTemplate(CardTemplate cardTemplate) {
		this.cardTemplate = cardTemplate;
	}

	public CardDiscount getCardDiscount() {
		return cardDiscount;
	}

	public void setCardDiscount(CardDiscount cardDiscount) {
		this.cardDiscount = cardDiscount;
	}

	public CardCondition getCardCondition() {
		return cardCondition;
	}

	public void setCardCondition(CardCondition cardCondition) {
		this.cardCondition = cardCondition;
	}

	public CardUseDate getCardPeriod() {
		return cardPeriod;
	}

	public void setCardPeriod(CardUseDate cardPeriod) {
		this.cardPeriod = cardPeriod;
	}
}
