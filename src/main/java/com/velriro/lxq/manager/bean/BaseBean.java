package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.utils.CommonUtils;

import java.io.Serializable;

/**
 * Common base of the beans: the server's record id, and Serializable so that beans travel in
 * Bundles and Intents.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * null, blank and the text "null" count as empty, as in CommonUtils.isEmptys.
	 */
	protected boolean isEmpty(String str) {
		return CommonUtils.mUtils.isEmptys(str);
	}
}
