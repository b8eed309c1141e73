/*
 * Holds one time slot: date, appointment, opening and closing times, status, city code, add and
 * change times, plus selection state and an Android ImageView set by the caller. Three time
 * accessors turn an empty value into "0", two on read and one on write.
 */
package com.velriro.lxq.manager.bean;

import android.widget.ImageView;

public class TimerBean extends BaseBean {
	private static final long serialVersionUID = 7106738916102559548L;
	private String currentDate;
	private String appointTime;
	private String openTime;
	private String closeTime;
	private int status;
	private String addTime;
	private String modTime;
	private String cityCode;
	private ImageView ivSel;

	private String nowTime;
	/**
	 * When isEmpty reports nowTime empty, the getter stores "0" in the field, so this and every
	 * later read return "0" until setNowTime changes it.
	 */
	public String getNowTime() {
		if(isEmpty(nowTime)){
			nowTime = "0";
		}
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	/**
	 * selected, an int, and isSel, a boolean, are separate selection fields; setting one leaves
	 * the other unchanged.
	 */
	private int selected;
	

	public ImageView getIvSel() {
		return ivSel;
	}

	public void setIvSel(ImageView ivSel) {
		this.ivSel = ivSel;
	}

	private boolean isSel = false;

	public boolean isSel() {
		return isSel;
	}

	public void setIsSel(boolean isSel) {
		this.isSel = isSel;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getModTime() {
		return modTime;
	}

	public void setModTime(String modTime) {
		this.modTime = modTime;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		// Here the substitution happens on write, so an empty argument is stored as "0" and
		// getOpenTime needs no check.
		if(isEmpty(openTime)){
			openTime = "0";
		}
		this.openTime = openTime;
	}

	public String getCloseTime() {
		// closeTime gets the check on read instead, so setCloseTime can store an empty value that
		// the first read then replaces with "0".
		if(isEmpty(closeTime)){
			closeTime = "0";
		}
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

}
