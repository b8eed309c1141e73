package com.velriro.lxq.manager.bean;

/**
 * The album passed to and back from the album name dialog.
 */
public class DialogBean extends BaseBean {
	private String name;

	public DialogBean(String name, int id) {
		this.name = name;
		setId(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
