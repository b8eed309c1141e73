package com.velriro.lxq.manager.bean;

/**
 * A customer's appointment at the shop (memAppointList, and memAppoint of an order push message).
 * shopAppointInfo is the appointment item it was booked under.
 */
public class AppointMentItemBean extends BaseBean {
	private Member member;	// 预约的会员
	private String appointName;	// 预约人
	private String tel;	// 预约电话
	private int peopleNum;	// 人数
	private long appointDatetime;	// 预约时间
	private String remark;	// 留言
	private AppointMentBean.AppointInfoListEntity shopAppointInfo;	// 预约项目

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public String getAppointName() {
		return appointName;
	}

	public void setAppointName(String appointName) {
		this.appointName = appointName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(int peopleNum) {
		this.peopleNum = peopleNum;
	}

	public long getAppointDatetime() {
		return appointDatetime;
	}

	public void setAppointDatetime(long appointDatetime) {
		this.appointDatetime = appointDatetime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public AppointMentBean.AppointInfoListEntity getShopAppointInfo() {
		return shopAppointInfo;
	}

	public void setShopAppointInfo(AppointMentBean.AppointInfoListEntity shopAppointInfo) {
		this.shopAppointInfo = shopAppointInfo;
	}
}
