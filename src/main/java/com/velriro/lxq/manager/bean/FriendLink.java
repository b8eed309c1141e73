/*
 * Holds one link shown on the shop page: three strings plus the inherited id, with no logic.
 */
package com.velriro.lxq.manager.bean;

/**
 * A link on the shop page (linkNavigationList).
 */
public class FriendLink extends BaseBean {
	private String siteName;
	private String linkName;
	/**
	 * linkUrl is stored as given; nothing here checks its form.
	 */
	private String linkUrl;

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
