/*
 * Holds the title, text content and cover picture of one message as plain Strings, each null until
 * set.
 */
package com.velriro.lxq.manager.bean;

/**
 * A shop school message (shopSchools).
 */
public class SystemMessageBean extends BaseBean {
	private String title;
	private String content;
	private String coverFoto;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCoverFoto() {
		return coverFoto;
	}

	public void setCoverFoto(String coverFoto) {
		this.coverFoto = coverFoto;
	}
}
