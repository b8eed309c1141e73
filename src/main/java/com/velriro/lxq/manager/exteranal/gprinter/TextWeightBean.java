/*
 * Pairs a text with a float weight. Both are fixed at construction and read through getters.
 */
package com.velriro.lxq.manager.exteranal.gprinter;

/**
 *打印机数据封装bean类
 */

public class TextWeightBean {
	private String text;
	private float weight;

	public TextWeightBean(String text, float weight) {
		this.text = text;
		this.weight = weight;
	}

	public String getText() {
		return text;
	}

	public float getWeight() {
		return weight;
	}
}
