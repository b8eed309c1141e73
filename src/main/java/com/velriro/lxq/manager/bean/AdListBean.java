/*
 * Holds one advertisement list entry as five text properties with plain getters and setters.
 * Nothing is checked, parsed or defaulted, so any property that was never set reads back as null,
 * and link and itemurl are stored exactly as given.
 */
package com.velriro.lxq.manager.bean;

public class AdListBean {
	private String itemtitle;
	private String link;
	private String itemurl;
	private String title;
	private String subTitle;

	public void setItemtitle(String itemtitle) {
		this.itemtitle = itemtitle;
	}

	public String getItemtitle() {
		return this.itemtitle;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return this.link;
	}

	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}

	public String getItemurl() {
		return this.itemurl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getSubTitle() {
		return this.subTitle;
	}
}
