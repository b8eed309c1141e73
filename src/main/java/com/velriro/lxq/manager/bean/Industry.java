package com.velriro.lxq.manager.bean;

/**
 * An industry template for the shop's start page. isUsing is 1 for the one in use.
 */
public class Industry extends BaseBean {
	private String title;
	private String showPic;
	private int isUsing;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShowPic() {
		return showPic;
	}

	public void setShowPic(String showPic) {
		this.showPic = showPic;
	}

	public int getIsUsing() {
		return isUsing;
	}

	public void setIsUsing(int isUsing) {
		this.isUsing = isUsing;
	}
}
