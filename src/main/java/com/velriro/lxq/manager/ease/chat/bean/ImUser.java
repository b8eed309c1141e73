package com.velriro.lxq.manager.ease.chat.bean;

import java.io.Serializable;

/**
 * The chat (Easemob) account that the server hands out for a shop or a member: its user name and
 * password, used to log in to the chat service.
 */
public class ImUser implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
