/*
 * Holds one card design from a server reply: three strings plus the inherited id, reached only
 * through getters and setters.
 */
package com.velriro.lxq.manager.bean;

/**
 * A VIP card design to choose from (cardTemplateList).
 */
public class CardTemplate extends BaseBean {
	private String name;
	/**
	 * The image value is kept as the text given; nothing here loads it.
	 */
	private String image;
	private String templateCode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}
}
