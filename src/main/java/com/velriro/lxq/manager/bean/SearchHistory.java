/*
 * Uses the same columns and the same shape as SearchAppointMentHistory but a different table, so
 * the two kinds of search history never mix.
 */
package com.velriro.lxq.manager.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A search keyword kept in the local table SearchHistory; type tells the searches apart.
 */
@Table(name = "SearchHistory")
public class SearchHistory {
	/**
	 * Only txt can be read back. id, time and type have setters only.
	 */
	@Column(column = "id", defaultValue = "")
	private int id;
	@Column(column = "txt", defaultValue = "")
	private String txt;
	@Column(column = "time", defaultValue = "")
	private String time;
	@Column(column = "type", defaultValue = "")
	private int type;

	public void setId(int id) {
		this.id = id;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}
}
