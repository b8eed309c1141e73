/*
 * Describes one city as a row for the xUtils database layer, mapped through @Table and @Column. It
 * also offers its initial-letter key to code that sorts through SortKeyProvider.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.exteranal.letterview.SortKeyProvider;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "CityBean")
public class CityBean  implements SortKeyProvider,Serializable {
	/**
	 * Java serialization matches saved instances against this value, so changing it makes
	 * previously serialized CityBean data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	@Column(column = "id", defaultValue = "")
	private int id;
	/** 城市id **/
	@Column(column = "cid", defaultValue = "")
	private String cid;
	@Column(column = "citycode", defaultValue = "")
	private String citycode;
	/** 城市 **/
	@Column(column = "cityname", defaultValue = "")
	private String cityname;
	/** 城市链接 **/
	@Column(column = "cityurl", defaultValue = "")
	private String cityurl;
	/** 城市首字母 **/
	@Column(column = "key", defaultValue = "")
	private String key;
	/** 是否是热门城市 **/
	@Column(column = "isHot", defaultValue = "")
	private int isHot;

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityurl() {
		return cityurl;
	}

	public void setCityurl(String cityurl) {
		this.cityurl = cityurl;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns the key field set by setKey; there is no separate getKey, so this is its only
	 * reader, and it returns null until setKey runs.
	 */
	@Override
	public String getSortKey() {
		return key;
	}
}
