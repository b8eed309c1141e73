/*
 * Holds a loose bundle of values passed between parts of the app: several strings, three int
 * codes, a start and end time as longs, a list of CategoryAdapter.CategoryItem, a nested BaseBean
 * and a string-keyed map. Every accessor is a plain get or set with no checks, copying or
 * defaults. What each slot means is fixed only by the code that fills and reads it.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.adapter.CategoryAdapter;

import java.util.List;
import java.util.Map;

public class BundleBean extends BaseBean {
	private static final long serialVersionUID = 6200977729910506854L;

	private String reuslt, reuslt2, reuslt1, url, htmlString,arg1,arg2;
	/**
	 * These ints read as 0 until set, so a stored 0 looks the same as a missing value.
	 */
	private int reuslt_type, other_type, type;
	private List<CategoryAdapter.CategoryItem> mList;
	private BaseBean mBean;
	/**
	 * Raw longs with no unit or order check; nothing here stops starDate from being later than
	 * endDate.
	 */
	private long endDate,starDate;
	/**
	 * Null until setmKeyValue runs, and the getter returns the stored map itself, so callers must
	 * null-check it.
	 */
	private Map<String, Object> mKeyValue = null;
	private String title;

	public Map<String, Object> getmKeyValue() {
		return mKeyValue;
	}

	public void setmKeyValue(Map<String, Object> mKeyValue) {
		this.mKeyValue = mKeyValue;
	}

	public String getReuslt1() {
		return reuslt1;
	}

	public void setReuslt1(String reuslt1) {
		this.reuslt1 = reuslt1;
	}

	public String getReuslt2() {
		return reuslt2;
	}

	public void setReuslt2(String reuslt2) {
		this.reuslt2 = reuslt2;
	}

	public List<CategoryAdapter.CategoryItem> getmList() {
		return mList;
	}

	public void setmList(List<CategoryAdapter.CategoryItem> mList) {
		this.mList = mList;
	}

	public String getArg1() {
		return arg1;
	}

	public void setArg1(String arg1) {
		this.arg1 = arg1;
	}

	public String getArg2() {
		return arg2;
	}

	public void setArg2(String arg2) {
		this.arg2 = arg2;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public long getStarDate() {
		return starDate;
	}

	public void setStarDate(long starDate) {
		this.starDate = starDate;
	}

	public int getOther_type() {
		return other_type;
	}

	public void setOther_type(int other_type) {
		this.other_type = other_type;
	}

	public String getReuslt() {
		return reuslt;
	}

	public void setReuslt(String reuslt) {
		this.reuslt = reuslt;
	}

	public int getReuslt_type() {
		return reuslt_type;
	}

	public void setReuslt_type(int reuslt_type) {
		this.reuslt_type = reuslt_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHtmlString() {
		return htmlString;
	}

	public void setHtmlString(String htmlString) {
		this.htmlString = htmlString;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public BaseBean getmBean() {
		return mBean;
	}

	public void setmBean(BaseBean mBean) {
		this.mBean = mBean;
	}

}
