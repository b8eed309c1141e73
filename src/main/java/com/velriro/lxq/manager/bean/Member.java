/*
 * Stores one person's profile fields. Through SortKeyProvider it exposes key as its sort key. Only
 * setKey writes key, so code that sorts or indexes a list of members must set it on each entry
 * first; otherwise getSortKey returns null. Every other method only stores or returns a field.
 */
package com.velriro.lxq.manager.bean;

import com.velriro.lxq.manager.exteranal.letterview.SortKeyProvider;

/**
 * A person: the logged-in merchant (merchants, with account and password kept for logging in again)
 * or a customer of the shop (memberList, fans, comments, sign-ins, card holders). key is the A-Z index letter.
 */
public class Member extends BaseBean implements SortKeyProvider {
	/**
	 * nickname and name are separate fields, and neither falls back to the other.
	 */
	private String nickname;
	private String name;
	private String headPic;
	private String phone;
	private String email;
	private String people;	// 联系人
	private String address;
	/**
	 * account can be set through setAccount; this class declares no getter for it.
	 */
	private String account;
	private String password;
	private String sex;	// m男 f女
	private String birthday;
	private String cityName;
	/**
	 * score is an int and defaults to 0 when no value is set.
	 */
	private int score;	// 积分
	private String imUserName;	// 环信登陆ID
	/**
	 * happenTime and actionDesc describe one recorded action and are kept as text.
	 */
	private String happenTime;
	private String actionDesc;
	/**
	 * regTime and lastNoticetime are kept as unparsed text.
	 */
	private String regTime;
	private String lastNoticetime;
	/**
	 * signLogCount defaults to 0 until it is set.
	 */
	private int signLogCount;	// 签到次数
	/**
	 * This field is filled only by setKey; no other field of the record derives it.
	 */
	private String key;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getImUserName() {
		return imUserName;
	}

	public void setImUserName(String imUserName) {
		this.imUserName = imUserName;
	}

	public String getHappenTime() {
		return happenTime;
	}

	public void setHappenTime(String happenTime) {
		this.happenTime = happenTime;
	}

	public String getActionDesc() {
		return actionDesc;
	}

	public void setActionDesc(String actionDesc) {
		this.actionDesc = actionDesc;
	}

	public String getRegTime() {
		return regTime;
	}

	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public String getLastNoticetime() {
		return lastNoticetime;
	}

	public void setLastNoticetime(String lastNoticetime) {
		this.lastNoticetime = lastNoticetime;
	}

	public int getSignLogCount() {
		return signLogCount;
	}

	public void setSignLogCount(int signLogCount) {
		this.signLogCount = signLogCount;
	}

	/**
	 * Returns key unchanged, so the sort order depends wholly on what setKey was given.
	 */
	@Override
	public String getSortKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
